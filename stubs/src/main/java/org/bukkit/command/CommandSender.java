// Stand-in for Bukkit's org.bukkit.command.CommandSender (hasPermission comes from Permissible).
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);
}
