package me.galvedor.buyhead;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.galvedor.buyhead.commands.BuyHeadCommand;
import me.galvedor.buyhead.commands.CaseInsensitiveMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * 
 * Loads and handles the language file utilized when loading BuyHead
 *
 */
public class Language
{
	private BuyHead plugin;
	private Configuration config;
	
	private File langFolder;
	private File languageFile;
	private FileConfiguration language;
	
	public String prefix;
	public String developper;
	public String version;
	public String description;
	
	public String msgbuy;
	public String msgnotexists;
	public String msgnotanumber;
	public String msgnomoney;
	public String msghelp;
	public String msghelpadmin;
	public String errorNoPermission;
	public String msginvfull;
	public String msgmojangerr;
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
	
	public String blacklist;
	
	public String helpDescriptionGeneral;
	public String helpDescriptionBlacklist;
	public String helpDescriptionVillager;
	public String helpDescriptionAdmin;
	public String helpDescriptionAll;
	private CaseInsensitiveMap commandDescriptions;
	
	public String keyWordHelp;
	public String keyWordHelpCategory;
	public String keyWordHelpPage;

	public String errorPermissionHelp;
	public String errorUnknownCommand;
	public String errorMissingArguments;
	
	/**
	 * Creates the folder inside Buyhead's data folder to
	 * store the Language File and loads all the values
	 * found in it.
	 * @param plugin - Instance of the BuyHead Main Class
	 */
	public Language(BuyHead plugin)
	{
		this.plugin = plugin;
		// Requires Configuration to be created before Language.
		this.config = plugin.getConfiguration();
		
		this.langFolder = new File(plugin.getDataFolder(), "LanguageFiles");
		// mkdir creates only LanguageFiles itself, not any missing parent folders.
		if(!langFolder.exists())
		{
			langFolder.mkdir();
		}
		loadLanguageFiles();
		// The default files are copied first, so a configured en-US, fr-FR or nl-NL is found on a
		// fresh install.
		loadActiveLanguage(config);
	}
	
	/**
	 * Populates the language folder with the default Language files : 
	 * "fr-FR.yml", "en-US.yml" and "nl-NL.yml"
	 */
	private
	void loadLanguageFiles()
	{
		loadLanguageFile("en-US");
		loadLanguageFile("fr-FR");
		loadLanguageFile("nl-NL");
	}
	
	/**
	 * Saves locale language file from the inputted String if it does not exist.
	 * @param name - Name of the ".yml" file without the extension (e.g fr-FR)
	 */
	private
	void loadLanguageFile(String name)
	{
		File lang = new File(langFolder.getPath(), name + ".yml");
		// Existing files are left as they are, so edited translations survive restarts.
		if(!lang.exists())
		{
			// The resource is checked first because saveResource throws when the jar has no such
			// entry.
			InputStream resource = plugin.getResource("LanguageFiles/" + name + ".yml");
			if(resource != null)
			{
				plugin.saveResource("LanguageFiles/" + name + ".yml", false);
				try
				{
					resource.close();
				}
				catch(IOException e)
				{
					// Nothing was read from it: it was opened only to check the resource exists.
				}
			}
			else
			{
				plugin.getLogger().info("Could not find " + name + ".yml");
			}
		}
	}
	
	/**
	 * Loads the language file specified in the configuration file.
	 * It looks in BuyHead's data folder to find .yml files and if
	 * none are found, replaces the can't-be-found file with en-US.yml
	 * @param config - Instance of the Configuration class
	 */
	public
	void loadActiveLanguage(Configuration config)
	{
		// The file name comes from the "language" setting; for example, "fr-FR" maps to
		// LanguageFiles/fr-FR.yml.
		this.languageFile = new File(plugin.getDataFolder() + File.separator + "LanguageFiles",
				config.getLang()+".yml");
		
		// Any unknown language falls back to en-US.yml.
		if(!languageFile.exists())
		{
			plugin.getLogger().info("Language file not found. Using default (en-US)");
			languageFile = new File(plugin.getDataFolder() + File.separator + "LanguageFiles",
					"en-US.yml");
		}
		
		// If even en-US.yml is absent, the loaded configuration is empty, and every getString in
		// loadLang returns its default.
		language = YamlConfiguration.loadConfiguration(languageFile);
		
		// Every public message field is reassigned here, so a reload replaces all of them.
		loadLang();
	}
	
	/**
	 * Loads the string inside the language file
	 */
	public
	void loadLang()
	{
		//Base
		prefix = language.getString("prefix", "&5[&dBuyHead&5] ");
		developper = language.getString("developper", "&5Developped by: &7%developper%");
		version = language.getString("version", "&5Version: &7%version%");
		description = language.getString("description", "&dType &5/%command% help"
				+ " &d for the list of commands.");
		errorNoPermission = language.getString("errorNoPermission",
				"&cYou don't have the permission to do this.");
		errorPermissionHelp = language.getString("errorPermissionHelp",
				"&cYou do not have any permissions in this category.");
		errorMissingArguments  = language.getString("errorMissingArguments",
				"&cSome arguments are missing for this command. "
				+ "Do &7/%cmd% help blacklist &cfor help");
		errorUnknownCommand  = language.getString("errorUnknownCommand",
				"&cCommand not found. "
				+ " Type &8/%cmd% help &cfor help.");
		
		//Messages
		msgbuy = language.getString("msg-buy", "&6You bought %amount% head(s)"
				+ " from %skullowner% for %currency%%price% !");
		msgnotexists = language.getString("msg-notexists", "&cThe player %skullowner%"
				+ " doesn't exist.");
		msgnotanumber = language.getString("msg-notanumber", "&cThe quantity"
				+ " must be a natual number.");
		msgnomoney = language.getString("msg-nomoney", "&cYou don't have enough"
				+ " money, heads cost %currency%%unitprice% per head.");
		msghelp = language.getString("msg-help", "&6Usage : %cmd% <name> "
				+ "[quantity] to buy a player's head for %currency%%unitprice%");
		msghelpadmin = language.getString("msg-help-admin", "&6Admin Help:\n&6%cmd% blacklist "
				+ "&eto see what contains the blacklist.\n&6%cmd% blacklist <name> &eto "
				+ "add a name to blacklist.\n&6%cmd% whitelist <name> &eto remove a name "
				+ "from the blacklist.\n&6%cmd% reload &eto reload the plugin.\n&6"
				+ "%cmd% newshop <name> &eto spawn a villager shop at your location.");
		msginvfull = language.getString("msg-invfull", "&cYour inventory is full,"
				+ " remove some items from it and try again.");
		msgmojangerr = language.getString("msg-mojangerr", "&cAn error happend "
				+ "while the verification with Mojang's servers. Please try again later.");
		blacklist = language.getString("blacklist", "&8Blacklist &0[&8%amount%&0] &8:");
		msgblackListAdd = language.getString("msg-blacklist-addto", "&a%skullowner%"
				+ " added to the blacklist.");
		msgblackListRemove = language.getString("msg-blacklist-removefrom", "&a"
				+ "%skullowner% removed from the blacklist.");
		msgblacklisted = language.getString("msg-blacklisted", "&cIt is forbidden"
				+ " to buy %skullowner%'s head.");
		msgnotInBlacklist = language.getString("msg-notinblacklist", "&c%skullowner% is"
				+ " not in the blacklist.");
		msgalreadyinblacklist = language.getString("msg-alreadyinblacklist", "&cThe head"
				+ " of %skullowner% is already in the blacklist");
		customname = language.getString("custom-name", "&aHead of %owner%");
		customlore = language.getString("custom-lore", "Bought the %date% at %time% by %buyer%");
		reloadcomplete = language.getString("reload-complete", "BuyHead successfully reloaded");
		shopInstructions = language.getString("msg-shopInstructions", "&dEnter the name of the"
				+ " player you want to get the head from");
		shopCreationSuccess = language.getString("msg-shopCreationSuccess", 
				"&aSuccessfully created a villager shop named %name%");
		shopCreationNoName = language.getString("msg-shopCreationNoName",
				"&cYou must provide a name for your villager.");
		tookTooLong = language.getString("msg-tookTooLong", 
				"&cBuyHead request aborted. Took you too long to choose.");
		alreadyBuying = language.getString("msg-alreadyBuying", 
				"&cYou are already in a transaction");
		mustBeSneaking = language.getString("mustBeSneaking", "&cYou must be sneaking to remove a"
				+ " BuyHead villager shop");
		
		//Help
		helpDescriptionAll = language.getString("helpDescriptionAll", "&7All Commands");
		helpDescriptionGeneral = language.getString("helpDescriptionGeneral",
				"&7General player commands");
		// The blacklist and villager descriptions are read from the keys "helpDescriptionGame" and
		// "helpDescriptionArena".
		helpDescriptionBlacklist = language.getString("helpDescriptionGame", 
				"&7Blacklist editing commands");
		helpDescriptionVillager = language.getString("helpDescriptionArena",
				"&7Commands to setup villager shops");
		helpDescriptionAdmin = language.getString("helpDescriptionAdmin",
				"&7Admin maintenance commands");
		keyWordHelp = language.getString("keyWordHelp", "Help");
		// The category and page words are read from "keyWordCategory" and "keyWordPage".
		keyWordHelpCategory = language.getString("keyWordCategory", "Category");
		keyWordHelpPage = language.getString("keyWordPage", "Page");
		
		
		// A fresh map on every load keeps descriptions from a previous language from lingering.
		// Each command's description string serves as both the map key and the language key. A
		// missing key maps to the error text.
		commandDescriptions = new CaseInsensitiveMap();
		for(BuyHeadCommand cmd : BuyHeadCommand.getCommands())
		{
			commandDescriptions.put(cmd.getDescription(),
					language.getString(cmd.getDescription(), "&cOops, an Error has occured!"));
		}
	}
	
	/**
	 * Sends a message to the player including the prefix depending on the 
	 * configuration value of prefixBeforeMessage
	 * @param player - Player to send the message to
	 * @param message - Message to send to the player
	 */
	public
	void sendMsg(Player player, String message)
	{
		// The setting is read at send time, so a reloaded config applies at once. The prefix is
		// joined before translation, so its '&' codes are converted too.
		if(config.isPrefixBeforeMessage())
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + message));
		else
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	
	/**
	 * Returns the Map in witch are stored all Command descriptions
	 * @return The map of command descriptions
	 */
	public
	CaseInsensitiveMap getCommandsDescription()
	{
		return commandDescriptions;
	}
}
