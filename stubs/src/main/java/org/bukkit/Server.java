// Stand-in for Bukkit's org.bukkit.Server.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server
{
	Logger getLogger();

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	BukkitScheduler getScheduler();

	List<World> getWorlds();

	World getWorld(String name);

	PluginCommand getPluginCommand(String name);
}
