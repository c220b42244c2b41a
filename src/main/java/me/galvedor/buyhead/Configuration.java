package me.galvedor.buyhead;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * 
 * Loads and handles the config used to initialize BuyHead
 *
 */
public class Configuration
{
	private FileConfiguration config;
	private File configFile;
	
	private boolean prefixBeforeMessage;
	private boolean prefixBeforeName;
	private String lang;
	private double price;
	
	/**
	 * Creates the config.yml file in BuyHead's data folder if it
	 * does not exists. It then loads all the values in the config.
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public Configuration(BuyHead plugin)
	{
		this.configFile = new File(plugin.getDataFolder(), "config.yml");
		// The bundled config.yml is copied only when none exists, so an edited config is never
		// overwritten.
		if(!configFile.exists())
		{
			plugin.saveDefaultConfig();
		}
		loadConfig(plugin);
	}
	
	/**
	 * Loads the content of the configuration
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public void loadConfig(BuyHead plugin)
	{
		// Reads from disk on every call, so calling this again picks up edits to config.yml.
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// These defaults apply when a key is absent: both prefix flags true, language "en-US", 5
		// per head.
		prefixBeforeMessage = config.getBoolean("prefixBeforeMessage", true);
		prefixBeforeName = config.getBoolean("prefixBeforeName", true);
		lang = config.getString("language", "en-US");
		price = config.getDouble("pricePerHead", 5);
	}
	
	/**
	 * 
	 * @return The value of "language" read in the config
	 */
	public
	String getLang()
	{
		return lang;
	}
	
	/**
	 * @return The price of a single head
	 */
	public double getPrice()
	{
		return price;
	}
	/**
	 * 
	 * @return The value of "prefixBeforeMessage" read in the config
	 */
	public
	boolean isPrefixBeforeMessage()
	{
		return prefixBeforeMessage;
	}

	/**
	 * 
	 * @return The value of "prefixBeforeName" read in the config
	 */
	public
	boolean isPrefixBeforeName()
	{
		return prefixBeforeName;
	}
	
}
