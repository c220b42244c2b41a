package me.galvedor.buyhead;

import me.galvedor.buyhead.commands.BuyHeadCommand;

import org.bukkit.entity.Player;

public class Permissions 
{
	/**
	 * Set by the constructor. hasPermission with warning true needs it set, because the message
	 * goes through plugin.getLanguage().
	 */
	private static BuyHead plugin;
	public final static String permissionFreeHead = "buyhead.admin.freehead";
	
	/**
	 * Loads the current instance of the plugin for use with the static 
	 * method further in it.
	 * @param plugin
	 */
	public
	Permissions(BuyHead plugin)
	{
		Permissions.plugin = plugin;
	}
	
	/**
	 * Sends a warning message to player if the parameter warning is true and 
	 * player does not have the permission he asked for
	 * @param player - Player to check for permission
	 * @param warning - Whether or not to send a message 
	 * @return <i>True</i> if player have this permission. <i>False</i> otherwise
	 */
	public static 
	boolean hasPermission(Player player, String permission, boolean warning)
	{
		// The warning is sent only when the check fails and warning is true.
		if(player.hasPermission(permission))
			return true;
		else
			if(warning)
				plugin.getLanguage().sendMsg(player, plugin.getLanguage().errorNoPermission);
		
		return false;
	}
	
	/**
	 * Sends a warning message to player if the parameter warning is true and 
	 * player does not have the permission he asked for
	 * @param player - Player to check for permission
	 * @param warning - Whether or not to send a message
	 * @return <i>True</i> if player have this permission. <i>False</i> otherwise
	 */
	public static 
	boolean hasPermission(Player player, BuyHeadCommand cmd, boolean warning)
	{
		// Checks the node returned by the command's getPermission().
		return hasPermission(player, cmd.getPermission(), warning);
	}
}
