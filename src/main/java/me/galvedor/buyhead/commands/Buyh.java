package me.galvedor.buyhead.commands;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Language;
import me.galvedor.buyhead.Permissions;
import me.galvedor.buyhead.shop.Shop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * 
 * Executes the command /buyhead and its subcommands, and sells heads
 *
 */
public class Buyh implements CommandExecutor
{
	/**
	 * Number of commands on a help page.
	 */
	private static final int COMMANDS_PER_PAGE = 5;
	/**
	 * The help categories; "all" holds every command.
	 */
	private static final List<String> CATEGORIES = Arrays.asList("general", "blacklist", "villager",
			"admin", "all");
	/**
	 * Set by the constructor, for buyHead.
	 */
	private static BuyHead plugin;
	
	/**
	 * Keeps the plugin for the commands and for buyHead.
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public Buyh(BuyHead plugin)
	{
		Buyh.plugin = plugin;
	}
	
	/**
	 * Runs /buyhead: subcommands win over head names, anything else buys a head.
	 */
	@Override
	public
	boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(!(sender instanceof Player))
			return true;
		Player player = (Player) sender;
		Language local = plugin.getLanguage();
		
		if(args.length == 0)
		{
			send(player, local.developper.replace("%developper%",
					String.join(", ", plugin.getDescription().getAuthors())), label);
			send(player, local.version.replace("%version%", plugin.getDescription().getVersion()), label);
			send(player, local.description, label);
			return true;
		}
		
		String sub = args[0].toLowerCase();
		if(!Arrays.asList("help", "blacklist", "whitelist", "reload", "newshop").contains(sub))
			sub = "buy";
		if(!Permissions.hasPermission(player, BuyHeadCommand.getCommand(sub), true))
			return true;
		
		// Most arguments each subcommand takes; a shop name may hold several words.
		int max = sub.equals("help") ? 3 : sub.equals("reload") ? 1 : sub.equals("newshop") ? args.length : 2;
		if(args.length > max)
			send(player, local.errorUnknownCommand, label);
		else if(sub.equals("help"))
			help(player, label, args);
		else if(sub.equals("blacklist") && args.length == 2)
			plugin.getBlackList().addToBlacklist(player, args[1]);
		else if(sub.equals("blacklist"))
		{
			List<String> names = plugin.getBlackList().getBlacklist();
			send(player, local.blacklist.replace("%amount%", "" + names.size()), label);
			if(!names.isEmpty())
				send(player, "&7" + String.join(", ", names), label);
		}
		else if(sub.equals("whitelist") && args.length == 2)
			plugin.getBlackList().removeFromBlacklist(player, args[1]);
		else if(sub.equals("whitelist"))
			send(player, local.errorMissingArguments, label);
		else if(sub.equals("reload"))
		{
			plugin.getConfiguration().loadConfig(plugin);
			local.loadActiveLanguage(plugin.getConfiguration());
			plugin.getBlackList().loadBlacklist();
			plugin.getVillagerData().loadVillagers();
			Shop.updateServerPositions();
			send(player, local.reloadcomplete, label);
		}
		else if(sub.equals("newshop") && args.length == 1)
			send(player, local.shopCreationNoName, label);
		else if(sub.equals("newshop"))
		{
			String name = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			new Shop(player, name);
			send(player, local.shopCreationSuccess.replace("%name%", name), label);
		}
		else
		{
			int amount = 1;
			try
			{
				if(args.length == 2)
					amount = Integer.parseInt(args[1]);
			}
			catch(NumberFormatException e)
			{
				amount = 0;
			}
			if(amount < 1)
				send(player, local.msgnotanumber, label);
			else
				buyHead(player, args[0], amount);
		}
		return true;
	}
	
	/**
	 * Sends the help: the categories, or one page of the commands of a category the player may use.
	 * @param player - Player asking for help
	 * @param label - Label the command was typed with
	 * @param args - Arguments of the command, the first being "help"
	 */
	private
	void help(Player player, String label, String[] args)
	{
		Language local = plugin.getLanguage();
		if(args.length == 1)
		{
			String[] descriptions = {local.helpDescriptionGeneral, local.helpDescriptionBlacklist,
					local.helpDescriptionVillager, local.helpDescriptionAdmin, local.helpDescriptionAll};
			for(int i = 0; i < descriptions.length; i++)
				send(player, "&5/" + label + " help " + CATEGORIES.get(i) + " &7- " + descriptions[i], label);
			return;
		}
		
		String category = args[1].toLowerCase();
		if(!CATEGORIES.contains(category))
		{
			send(player, local.errorUnknownCommand, label);
			return;
		}
		List<BuyHeadCommand> cmds = new ArrayList<BuyHeadCommand>();
		for(BuyHeadCommand cmd : BuyHeadCommand.getCommands())
		{
			if((category.equals("all") || cmd.getCategory().equals(category))
					&& Permissions.hasPermission(player, cmd, false))
				cmds.add(cmd);
		}
		if(cmds.isEmpty())
		{
			send(player, local.errorPermissionHelp, label);
			return;
		}
		
		int pages = (cmds.size() + COMMANDS_PER_PAGE - 1) / COMMANDS_PER_PAGE;
		int page;
		try
		{
			page = args.length == 3 ? Integer.parseInt(args[2]) : 1;
		}
		catch(NumberFormatException e)
		{
			page = 0;
		}
		if(page < 1 || page > pages)
		{
			send(player, local.errorUnknownCommand, label);
			return;
		}
		
		send(player, "&5" + local.keyWordHelp + " &7- " + local.keyWordHelpCategory + ": &d" + category
				+ " &7- " + local.keyWordHelpPage + ": &d" + page + "/" + pages, label);
		for(BuyHeadCommand cmd : cmds.subList((page - 1) * COMMANDS_PER_PAGE,
				Math.min(page * COMMANDS_PER_PAGE, cmds.size())))
			send(player, "&5/" + label + " " + cmd.getUsage() + " &7- "
					+ local.getCommandsDescription().get(cmd.getDescription()), label);
	}
	
	/**
	 * Sends a message with %cmd% and %command% replaced by the label.
	 * @param player - Player to send the message to
	 * @param message - Message to send
	 * @param label - Label the command was typed with
	 */
	private
	void send(Player player, String message, String label)
	{
		plugin.getLanguage().sendMsg(player, message.replace("%cmd%", label).replace("%command%", label));
	}
	
	/**
	 * Sells heads to a player: checks the blacklist, Mojang, the player's money and inventory,
	 * then gives the heads and takes the money.
	 * @param player - Player buying
	 * @param name - Name of the player whose head is bought
	 * @param amount - Number of heads
	 */
	public static
	void buyHead(Player player, String name, int amount)
	{
		Language local = plugin.getLanguage();
		for(String blisted : plugin.getBlackList().getBlacklist())
		{
			if(blisted.equalsIgnoreCase(name))
			{
				local.sendMsg(player, local.msgblacklisted.replace("%skullowner%", name));
				return;
			}
		}
		
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("buyhead.mojangApi",
					"https://api.mojang.com/users/profiles/minecraft/") + name).openConnection();
			int code = connection.getResponseCode();
			connection.disconnect();
			if(code == 204 || code == 404)
			{
				local.sendMsg(player, local.msgnotexists.replace("%skullowner%", name));
				return;
			}
			if(code != 200)
			{
				local.sendMsg(player, local.msgmojangerr);
				return;
			}
		}
		catch(IOException e)
		{
			local.sendMsg(player, local.msgmojangerr);
			return;
		}
		
		double price = Permissions.hasPermission(player, Permissions.permissionFreeHead, false) ? 0
				: plugin.getConfiguration().getPrice() * amount;
		Economy econ = plugin.getEconomy();
		if(!econ.has(player, price))
		{
			local.sendMsg(player, local.msgnomoney.replace("%currency%", econ.currencyNamePlural())
					.replace("%unitprice%", "" + plugin.getConfiguration().getPrice()));
			return;
		}
		if(player.getInventory().firstEmpty() == -1)
		{
			local.sendMsg(player, local.msginvfull);
			return;
		}
		
		ItemStack item = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(name);
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', local.customname.replace("%owner%", name)));
		Date now = new Date();
		meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', local.customlore
				.replace("%date%", new SimpleDateFormat("dd/MM/yyyy").format(now))
				.replace("%time%", new SimpleDateFormat("HH:mm").format(now))
				.replace("%buyer%", player.getName()))));
		item.setItemMeta(meta);
		player.getInventory().addItem(item);
		econ.withdrawPlayer(player, price);
		local.sendMsg(player, local.msgbuy.replace("%amount%", "" + amount).replace("%skullowner%", name)
				.replace("%currency%", econ.currencyNamePlural()).replace("%price%", "" + price));
	}
}
