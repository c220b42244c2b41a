/*
 * Keeps every player-facing message of the plugin in public string fields and sends them to
 * players. The constructor creates a LanguageFiles folder in the plugin's data folder, copies each
 * bundled language file into it if it is not already there, then loads the file named by the
 * configured language. That file falls back to en-US.yml when it is absent. loadLang then reads
 * each message, using a built-in English text for any key the file lacks. Copying runs before
 * loading, so the en-US fallback is on disk whenever the jar bundles it. loadActiveLanguage is
 * public, so it can be called again later with a newly read configuration.
 */
package me.galvedor.buyhead;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Local {

	private BuyHead plugin;
	private Configuration config;
	
	private File langFolder;
	private File languageFile;
	private FileConfiguration language;
	
	public String prefix;
	public String msgbuy;
	public String msgnotexists;
	public String msgnotanumber;
	public String msgnomoney;
	public String msghelp;
	public String msghelpadmin;
	public String msgnoperm;
	public String msginvfull;
	public String msgmojangerr;
	public String blacklist;
	public String msgblackListAdd;
	public String msgblackListRemove;
	public String msgblacklisted;
	public String msgnotInBlacklist;
	public String msgalreadyinblacklist;
	public String reloadcomplete;
	public String customname;
	public String customlore;
	public String shopInstructions;
	public String shopCreationSuccess;
	public String shopCreationNoName;
	public String tookTooLong;
	public String alreadyBuying;
	public String mustBeSneaking;
	
	
	public Local(BuyHead plugin) {
		
		this.plugin = plugin;
		config = plugin.getConfiguration();
		
		langFolder =  new File(plugin.getDataFolder(), "LanguageFiles");
		// mkdir creates only this last folder level and assumes the data folder already exists.
		if(!langFolder.exists()) langFolder.mkdir();
		
		loadLanguageFiles();
		loadActiveLanguage(config);
	}
	
	// loadLanguageFiles() : Loads all the .yml files required for lang
	//////////////////////////////////////////////////////////////////////////////////
	private void loadLanguageFiles() {
		// Only these three names are copied out of the jar; any other language file has to be
		// placed in the folder by hand.
		loadLanguageFile("en-US");
		loadLanguageFile("fr-FR");
		loadLanguageFile("nl-NL");
	}
	
	
	// loadLanguageFile(name) : Loads the .yml file of the specified language
	//////////////////////////////////////////////////////////////////////////////////
	private void loadLanguageFile(String name) {
		// This path matches where saveResource writes "LanguageFiles/<name>.yml" inside the data
		// folder, so a copied file is found here on later starts and is never copied again.
		File lang = new File(langFolder.getPath(), name + ".yml");
		if(!lang.exists()) {
			// The stream is opened only to learn whether the jar holds the resource, because
			// saveResource throws when the resource is missing.
			InputStream resource = plugin.getResource("LanguageFiles/" + name + ".yml");
			if (resource != null) {
				plugin.saveResource("LanguageFiles/" + name + ".yml", false);
				try {
					resource.close();
				} catch (IOException e) {
					// Nothing was read from it: it was opened only to check the resource exists.
				}
			}else {
				plugin.getLogger().info("Could not find " + name + ".yml");
			}
		}
	}
	
	
	// loadActiveLanguage(config) : Loads the wanted language
	//////////////////////////////////////////////////////////////////////////////////
	public void loadActiveLanguage(Configuration config) {

		// This is the same folder as langFolder; a language of "fr-FR" resolves to
		// LanguageFiles/fr-FR.yml.
		languageFile = new File(plugin.getDataFolder() + File.separator + "LanguageFiles", config.getLang() + ".yml");
		
		// Make sure the file exists, or else set the default language
		if (!languageFile.exists()) {
			// If en-US.yml is also absent, the configuration loaded below has no keys, and every
			// message in loadLang takes its built-in default.
			plugin.getLogger().info("Language file not found. Using default (en-US)");
			languageFile = new File(plugin.getDataFolder() + File.separator + "LanguageFiles", "en-US.yml");
		}
		
		language = YamlConfiguration.loadConfiguration(languageFile);
		
		loadLang();
	}
	
	
	// loadLang() : Loads the language data from  the file
	//////////////////////////////////////////////////////////////////////////////////
	public void loadLang() {
		// Each getString returns the file's value, or the second argument when the key is absent.
		// Placeholders such as %skullowner% or %currency% are left as they are for callers to
		// replace.
		prefix = language.getString("prefix", "&5[&dBuyHead&5] ");
		msgbuy = language.getString("msg-buy", "&6You bought %amount% head(s) from %skullowner% for %currency%%price% !");
		msgnotexists = language.getString("msg-notexists", "&cThe player %skullowner% doesn't exist.");
		msgnotanumber = language.getString("msg-notanumber", "&cThe quantity must be a natual number.");
		msgnomoney =language.getString("msg-nomoney", "&cYou don't have enough money, heads cost %currency%%unitprice% per head.");
		msghelp = language.getString("msg-help", "&6Usage : %cmd% <name> [quantity] to buy a player's head for %currency%%unitprice%");
		msghelpadmin = language.getString("msg-help-admin", "&6Admin Help:\n&6%cmd% blacklist &eto see what contains the blacklist.\n&6%cmd% blacklist <name> &eto add a name to blacklist.\n&6%cmd% whitelist <name>"
				+ " &eto remove a name from the blacklist.\n&6%cmd% reload &eto reload the plugin.\n&6%cmd% newshop <name> &eto spawn a villager shop at your location.");
		msginvfull = language.getString("msg-invfull", "&cYour inventory is full, remove some items from it and try again.");
		msgmojangerr = language.getString("msg-mojangerr", "&cAn error happend while the verification with Mojang's servers. Please try again later.");
		msgnoperm =language.getString("msg-noperm", "&cYou don't have the permission to do this.");
		blacklist = language.getString("blacklist", "&8Blacklist &0[&8%amount%&0] &8:");
		msgblackListAdd =language.getString("msg-blacklist-addto", "&a%skullowner% added to the blacklist.");
		msgblackListRemove =language.getString("msg-blacklist-removefrom", "&a%skullowner% removed from the blacklist.");
		msgblacklisted =language.getString("msg-blacklisted", "&cIt is forbidden to buy %skullowner%'s head.");
		msgnotInBlacklist =language.getString("msg-notinblacklist", "&c%skullowner% is not in the blacklist.");
		msgalreadyinblacklist =language.getString("msg-alreadyinblacklist", "&cThe head of %skullowner% is already in the blacklist");
		customname =language.getString("custom-name", "&aHead of %owner%");
		customlore =language.getString("custom-lore", "Bought the %date% at %time% by %buyer%");
		reloadcomplete =language.getString("reload-complete", "BuyHead successfully reloaded");
		shopInstructions = language.getString("msg-shopInstructions", "&dEnter the name of the player you want to get the head from");
		shopCreationSuccess = language.getString("msg-shopCreationSuccess", "&aSuccessfully created a villager shop named %name%");
		shopCreationNoName = language.getString("msg-shopCreationNoName","&cYou must provide a name for your villager.");
		tookTooLong = language.getString("msg-tookTooLong", "&cBuyHead request aborted. Took you too long to choose.");
		alreadyBuying = language.getString("msg-alreadyBuying", "&cYou are already in a transaction");
		mustBeSneaking = language.getString("mustBeSneaking", "&cYou must be sneaking to remove a BuyHead villager shop");
	}
	
	
	// sendMsgPlaceholder : Sends a message with the message prefix first if needed at the given player
	///////////////////////////////////////////////////////////
	public void sendMsgPlaceholder(Player player, String message) {
		if(config.isPrefixBeforeMessage()) {
			// The prefix is joined before the & codes are translated, so both parts are converted.
			// For example, prefix "&5[&dBuyHead&5] " plus "&cNo" becomes section-sign colour codes
			// around both parts.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + message));
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
	}
	
}
