package me.galvedor.buyhead.commands;

import java.util.ArrayList;
import java.util.List;

import me.galvedor.buyhead.BuyHead;

/**
 * 
 * A command of /buyhead with its usage, help category, permission node and description key
 *
 */
public class BuyHeadCommand
{
	/**
	 * Every command, filled by the public constructor.
	 */
	private static List<BuyHeadCommand> commands = new ArrayList<BuyHeadCommand>();
	
	private String name;
	private String usage;
	private String category;
	private String permission;
	private String description;
	
	/**
	 * Fills the list of all commands, emptied first so each is listed once.
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public BuyHeadCommand(BuyHead plugin)
	{
		commands.clear();
		commands.add(new BuyHeadCommand("buy", "<name> [quantity]", "general", "player"));
		commands.add(new BuyHeadCommand("help", "help [category] [page]", "general", "player"));
		commands.add(new BuyHeadCommand("blacklist", "blacklist [name]", "blacklist", "admin"));
		commands.add(new BuyHeadCommand("whitelist", "whitelist <name>", "blacklist", "admin"));
		commands.add(new BuyHeadCommand("newshop", "newshop <name>", "villager", "admin"));
		commands.add(new BuyHeadCommand("deleteshop", "deleteshop", "villager", "admin"));
		commands.add(new BuyHeadCommand("reload", "reload", "admin", "admin"));
	}
	
	/**
	 * Builds one command. Its node is buyhead.&lt;group&gt;.&lt;name&gt;, its description key
	 * &lt;name&gt;Description.
	 * @param name - Name of the command
	 * @param usage - Usage shown in the help
	 * @param category - Help category
	 * @param group - "player" or "admin"
	 */
	private BuyHeadCommand(String name, String usage, String category, String group)
	{
		this.name = name;
		this.usage = usage;
		this.category = category;
		this.permission = "buyhead." + group + "." + name;
		this.description = name + "Description";
	}
	
	/**
	 * @return Every command
	 */
	public static
	List<BuyHeadCommand> getCommands()
	{
		return commands;
	}
	
	/**
	 * @param name - Name of the command, in any case
	 * @return The command of that name, or null if none
	 */
	public static
	BuyHeadCommand getCommand(String name)
	{
		for(BuyHeadCommand cmd : commands)
		{
			if(cmd.name.equalsIgnoreCase(name))
				return cmd;
		}
		return null;
	}
	
	/**
	 * @return The name of the command
	 */
	public
	String getName()
	{
		return name;
	}
	
	/**
	 * @return The usage of the command
	 */
	public
	String getUsage()
	{
		return usage;
	}
	
	/**
	 * @return The help category of the command
	 */
	public
	String getCategory()
	{
		return category;
	}
	
	/**
	 * @return The permission node of the command
	 */
	public
	String getPermission()
	{
		return permission;
	}
	
	/**
	 * @return The language key of the command's description
	 */
	public
	String getDescription()
	{
		return description;
	}
}
