// Stand-in for Bukkit's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command
{
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	protected PluginCommand(String name, Plugin owner)
	{
		super(name);
		this.owningPlugin = owner;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args)
	{
		// Unlike Bukkit, there is no permission test and no usage message on false.
		return executor != null && executor.onCommand(sender, this, commandLabel, args);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public Plugin getPlugin()
	{
		return owningPlugin;
	}
}
