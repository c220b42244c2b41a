package me.galvedor.buyhead;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * 
 * Loads and handles the blacklist holding all the skulls that should not be bought 
 * by the players.
 *
 */
public class BlackList
{
	private Language language;
	private File bListFile;
	private FileConfiguration bList;
	List<String> blackList;
	
	/**
	 * Creates the blacklist.yml file in BuyHead's data folder if it
	 * does not exists. It then loads all the values in the blacklist
	 * (:new ArrayList<>() if the blacklist is empty)
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public BlackList(BuyHead plugin) 
	{
		// Language must already exist on the plugin, since the add and remove messages go through
		// it.
		this.language = plugin.getLanguage();
		this.bListFile = new File(plugin.getDataFolder(), "blacklist.yml");
		
		if(!bListFile.exists())
		{
			try
			{
				bListFile.createNewFile();
			}
			catch(IOException e)
			{
				Bukkit.getServer().getLogger().severe("Could not create blacklist.ylm.");
			}
		}
		
		loadBlacklist();
	}
	
	/**
	 * Loads the blacklist
	 */
	public void loadBlacklist()
	{
		// Re-reads the file, replacing the in-memory list. Names added since the last successful
		// save are dropped if they were never written.
		bList = YamlConfiguration.loadConfiguration(bListFile);
		if(bList.contains("blacklist"))
			blackList = bList.getStringList("blacklist");
		else
			blackList = new ArrayList<String>();
	}
	
	/**
	 * 
	 * @return The list of blacklisted names
	 */
	public List<String> getBlacklist()
	{
		return this.blackList;
	}
	
	/**
	 * Adds a player to the blacklist if he is not already in it
	 * @param player - Player making the command
	 * @param name - Name of the player to add to the blacklist
	 */
	public void addToBlacklist(Player player, String name) 
	{
		//Check if the player isn't already on the blacklist
		for(String blisted : blackList)
		{
			// Names match regardless of case, so "Steve" and "steve" are one entry. The added name
			// keeps the casing it was given.
			if(blisted.equalsIgnoreCase(name))
			{
				language.sendMsg(player, language.msgalreadyinblacklist.replace("%skullowner%", name));
				return;
			}	
		}
		
		//Add to the blacklist
		blackList.add(name);
		// The whole list is written back under the single key "blacklist".
		bList.set("blacklist", blackList);
		
		try
		{
			bList.save(bListFile);
			// The confirmation is sent only after a successful save. On IOException the name stays
			// in memory, but the player gets no message.
			language.sendMsg(player, language.msgblackListAdd.replace("%skullowner%", name));
		} 
		catch(IOException e) 
		{
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save blacklist.yml!");
		}
	}
	
	/**
	 * Removes the player from the blacklist if he is in it
	 * @param player - Player making the command
	 * @param name - Name of the player to remove from the blacklist
	 */
	public void removeFromBlacklist(Player player, String name) 
	{
		for(String blisted : blackList)
		{
			if(blisted.equalsIgnoreCase(name))
			{
				// The method returns right after this removal, so the for-each iterator never
				// advances over the changed list.
				blackList.remove(blisted);
				bList.set("blacklist", blackList);
				
				try
				{
					bList.save(bListFile);
					language.sendMsg(player, language.msgblackListRemove.replace("%skullowner%", name));
				} 
				catch(IOException e) 
				{
					Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save blacklist.yml!");
				}
				return;
			}
		}
		// Reached only when no entry matched.
		language.sendMsg(player, language.msgnotInBlacklist.replace("%skullowner%", name));
	}
}
