// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler
{
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	void cancelTask(int taskId);

	BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);
}
