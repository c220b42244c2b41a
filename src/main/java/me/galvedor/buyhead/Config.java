package me.galvedor.buyhead;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds values read from config.yml so callers don't re-read the file; call loadConfig again to
 * refresh them.
 */
public class Config {

	private FileConfiguration config;
	private File configFile; 
	
	// Cached values
	private String version;
	private boolean prefixBeforeMessage;
	private boolean prefixBeforeName;
	private String lang;
	private double price;
	private boolean villagerMove;
	
	
	/**
	 * Constructor for the Configuration file
	 * @param plugin - the Plugin
	 */
	public Config(BuyHead plugin) {
		
		// The file is checked here so that saveDefaultConfig only writes the bundled defaults when
		// no config.yml exists yet.
		configFile = new File(plugin.getDataFolder(), "config.yml");
		
		if (!configFile.exists()) {
			plugin.saveDefaultConfig();
		}
		loadConfig(plugin);
	}
	
	
	/**
	 * Loads the configuration file, and stores all of its values
	 * @param plugin - The Plugin
	 */
	public void loadConfig(BuyHead plugin) {
		
		// Reads from disk on every call, so edits to config.yml take effect after a reload.
		config = YamlConfiguration.loadConfiguration(configFile);
		
		// No default here, so this is null when the key is absent.
		version = config.getString("version");
		// Each getter falls back to the given default when its key is missing, e.g. pricePerHead
		// becomes 5.
		prefixBeforeMessage = config.getBoolean("prefixBeforeMessage", true);
		prefixBeforeName = config.getBoolean("prefixBeforeName", true);
		lang = config.getString("language", "en-US");
		price = config.getDouble("pricePerHead", 5);
		villagerMove = config.getBoolean("villagerMove", false);
	}
	
	/**
	 * Returns the version stored in the configuration file
	 * @return The version
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Returns the language used
	 * @return the Language
	 */
	public String getLang() {
		return lang;
	}
	
	/**
	 * Returns the price per head
	 * @return The price
	 */
	public double getPrice() {
		return price;
	}
	
	public boolean isPrefixBeforeMessage() {
		return prefixBeforeMessage;
	}
	
	public boolean isPrefixBeforeName() {
		return prefixBeforeName;
	}
	
	public boolean isVillagerMove() {
		return villagerMove;
	}
	
}
