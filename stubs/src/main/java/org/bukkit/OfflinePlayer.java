// Stand-in for Bukkit's org.bukkit.OfflinePlayer.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer
{
	String getName();

	UUID getUniqueId();
}
