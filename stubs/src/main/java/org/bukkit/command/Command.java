// Stand-in for Bukkit's org.bukkit.command.Command.
package org.bukkit.command;

public abstract class Command
{
	/**
	 * The name is ignored here, unlike Bukkit, which keeps it for getName.
	 */
	protected Command(String name)
	{
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
