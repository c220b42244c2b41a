package me.galvedor.buyhead;

import java.io.File;
import java.io.IOException;

import me.galvedor.buyhead.shop.Shop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Villager;

/**
 * 
 * Loads and handles the positions of the BuyHead villagers vendors
 *
 */
public class VillagerData
{
	
	private File villagerFile;
	private FileConfiguration villagerData;
	/**
	 * The instance that addToFile and removeFromFile write to: the last one created.
	 */
	private static VillagerData current;
	
	/**
	 * Creates the villagerShops.yml file in BuyHead's data folder if it
	 * does not exists. It then loads all the values in the villagerShops.yml
	 * Do not delete this file, it holds positions of existing villager.
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public VillagerData(BuyHead plugin)
	{
		// Keeps shop positions between restarts. Deleting it loses the record of existing villager
		// shops.
		this.villagerFile = new File(plugin.getDataFolder(), "villagerShops.yml");
		current = this;
		
		if(!villagerFile.exists())
		{
			try 
			{
				villagerFile.createNewFile();
			} 
			catch (IOException e) 
			{
				Bukkit.getServer().getLogger().severe("Could not create villagerData.ylm");
			}
		}
		
		loadVillagers();
	}
	
	/**
	 * Loads the content of the file villagerShops.yml and the position
	 * of the villager it represents.
	 */
	public void loadVillagers()
	{
		villagerData = YamlConfiguration.loadConfiguration(villagerFile);
		// Existing shops are cleared first, so reloading does not register each shop twice.
		Shop.clearShops();
		
		ConfigurationSection configurationSection = 
				villagerData.getConfigurationSection("villagers");
		
		// A new or empty file has no "villagers" section, which leaves no shops.
		if(configurationSection == null)
			return;
		
		// Only direct children are read; each key is a shop UUID holding world, x, y, z and name.
		for(String key : configurationSection.getKeys(false))
		{
			String worldStr = configurationSection.getString(key + ".world");
			// Shops whose world is not loaded are skipped but stay in the file.
			World world = Bukkit.getWorld(worldStr);
			if(world == null)
				continue;
			
			double x = configurationSection.getDouble(key + ".x");			
			double y = configurationSection.getDouble(key + ".y");
			double z = configurationSection.getDouble(key + ".z");
			
			Location location = new Location(world, x, y, z);
			
			String name = configurationSection.getString(key + ".name");
			
			new Shop(location, key, name); //It adds himself to the list
		}
	}
	
	/**
	 * Updates the villagerShops.yml file to include the shop.
	 * @param shop - Shop that has been changed or added.
	 */
	public void updateVillagerData(Shop shop)
	{
		// Writes the same villagers.<uuid> keys that loadVillagers reads. Calling it again for the
		// same UUID overwrites the entry.
		villagerData.set("villagers." + shop.getUUID() + ".world", 
				shop.getLocation().getWorld().getName());
		villagerData.set("villagers." + shop.getUUID() + ".x", shop.getLocation().getX());
		villagerData.set("villagers." + shop.getUUID() + ".y", shop.getLocation().getY());
		villagerData.set("villagers." + shop.getUUID() + ".z", shop.getLocation().getZ());
		villagerData.set("villagers." + shop.getUUID() + ".name", shop.getName());
		
		saveVillagerData();
	}
	
	/**
	 * Removes a villager shop from the the villagerShops.yml file.
	 * @param uuid - Shop's UUID that has been removed
	 */
	public void removeFromVillagers(String uuid)
	{
		// Setting the path to null removes the shop's whole subsection.
		villagerData.set("villagers." + uuid, null);
		
		saveVillagerData();
	}
	
	/**
	 * Adds a shop of the earlier VillagerShop class to the villagerShops.yml file.
	 * @param name - Name of the shop
	 * @param villager - The shop's villager, whose UUID and position are saved
	 */
	public static void addToFile(String name, Villager villager)
	{
		String path = "villagers." + villager.getUniqueId().toString();
		Location location = villager.getLocation();
		current.villagerData.set(path + ".world", location.getWorld().getName());
		current.villagerData.set(path + ".x", location.getX());
		current.villagerData.set(path + ".y", location.getY());
		current.villagerData.set(path + ".z", location.getZ());
		current.villagerData.set(path + ".name", name);
		
		current.saveVillagerData();
	}
	
	/**
	 * Removes a shop of the earlier VillagerShop class from the villagerShops.yml file.
	 * @param uuid - UUID of the shop's villager
	 */
	public static void removeFromFile(String uuid)
	{
		current.removeFromVillagers(uuid);
	}
	
	/**
	 * Saves the data in the file villagerShops.yml
	 */
	public void saveVillagerData()
	{
		try
		{
			// Writes the entire file. Failures are only logged, so the in-memory data and the file
			// can differ.
			villagerData.save(villagerFile);
		} 
		catch(IOException e) 
		{
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save villagerData.yml!");
		}
	}
}
