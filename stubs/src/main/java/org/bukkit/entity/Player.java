// Stand-in for Bukkit's org.bukkit.entity.Player (the members the plugin calls).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, OfflinePlayer
{
	PlayerInventory getInventory();

	boolean isSneaking();
}
