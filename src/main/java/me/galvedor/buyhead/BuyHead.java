package me.galvedor.buyhead;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Logger;

import me.galvedor.buyhead.commands.BuyHeadCommand;
import me.galvedor.buyhead.commands.Buyh;
import me.galvedor.buyhead.shop.ChunkEvent;
import me.galvedor.buyhead.shop.EntityDamage;
import me.galvedor.buyhead.shop.PlayerChat;
import me.galvedor.buyhead.shop.PlayerInteract;
import me.galvedor.buyhead.shop.Shop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class BuyHead extends JavaPlugin implements Listener
{
	private Economy econ;
	private Language local;
	private Configuration config;
	private BlackList blackList;
	private VillagerData villagerData;
	private PlayerChat playerChat;
	private Shop shop;
	
	/**
	 * Counts runs of the repeating task below.
	 */
	private int taskRuns = 0;
	/**
	 * Defaults to false until checkLastVersion first runs. That happens on the task's first run,
	 * since its delay is 0. Both are written by the task, off the main thread.
	 */
	private volatile boolean lastVersion;
	private volatile String latestVersion;
	
	@Override
	public void onEnable()
	{   
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		        
        // Check if "Vault" is found
        if(!setupEconomy())
        {
        	logger.info("Vault not found. Disabling.");
        	getServer().getPluginManager().disablePlugin(this);
        	return;
        }
        
		//Create the main instances
        this.config = new Configuration(this);
        // Runs before Language, which reads BuyHeadCommand.getCommands() while loading its
        // strings.
        new BuyHeadCommand(this);
		this.local = new Language(this);
		// BlackList takes plugin.getLanguage() in its constructor, so it comes after Language.
		this.blackList = new BlackList(this);
		this.villagerData = new VillagerData(this);
		this.playerChat = new PlayerChat(this);
		this.shop = new Shop(this);
		// Sets the static plugin reference that Permissions.hasPermission uses for its warning
		// message.
		new Permissions(this);
		
		Shop.updateServerPositions();
		
		registerListeners();
		registerCommands();
		
		// Setup metrics
		try 
		{
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}
		
		// Check for updates every 4 hours, off the main thread so that a slow update host does not
		// hold up the server
		Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Runnable()
		{
			@Override
			public
			void run()
			{
				// The task runs every 20 ticks. 14400 runs × 20 ticks = 288000 ticks = 14400 s at
				// 20 TPS, about 4 hours. Because taskRuns starts at 0, the first check happens on
				// the first run.
				if(taskRuns++ % 14400 == 0)
				{ 
					checkLastVersion();
					if(!lastVersion)
					{
						Logger logger = getLogger();
						logger.info("----------------------------");
						logger.info("BuyHead Updater");
						logger.info("");
						logger.info("An update for BuyHead has been found!");
						logger.info("BuyHead " + latestVersion);
						logger.info("You are running " + getDescription().getVersion());
						logger.info("");
						logger.info("Download at https://www.spigotmc.org/resources/buyhead.14660/");
						logger.info("----------------------------");
					}
				}
			}
		}, 0, 20L);
		
		logger.info(pdfFile.getName() + " has been enabled (v" + pdfFile.getVersion() +")");
	}
	
	private
	void checkLastVersion()
	{
		boolean next = false;
		try(BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL("http://www.plugin-updates.example/pluginVersion.txt").openStream())))
		{
			// Lines are read until one equals "BuyHead". The loop then reads one more line before
			// testing next, so latestVersion ends up holding the line after the marker.
			while((latestVersion = in.readLine()) != null && !next)
			{
				if(latestVersion.equalsIgnoreCase("BuyHead"))
					next = true;
			}
		}
		catch(IOException e)
		{
			Logger logger = getLogger();
			logger.warning("Could not find the latest version available.");
		}
		
		// If the marker or the line after it was missing or the fetch failed, the server counts as
		// up to date and no notice is shown.
		if(next && latestVersion != null)
			lastVersion = latestVersion.equalsIgnoreCase(getDescription().getVersion());
		else
			lastVersion = true;
		
	}
	
	/**
	 * Gets the economy instance from Vault.
	 * @return <b>True</b> if Vault is detected and Economy instance found.
	 */
	private
	boolean setupEconomy() 
    {
        if(getServer().getPluginManager().getPlugin("Vault")== null) 
            return false;
        // Vault being installed is not enough; an economy provider must also be registered with
        // the services manager.
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp == null)
            return false;
        
        this.econ = rsp.getProvider();
        if (this.econ != null)
        	return true;
        else
        	return false;
    }
	
	/**
	 * 
	 * @return The econ instance of the plugin
	 */
	public
	Economy getEconomy()
	{
		return this.econ;
	}
	
	/**
	 * Registers all the Listeners for the plugin
	 */
	private
	void registerListeners()
	{
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new ChunkEvent(), this);
		pm.registerEvents(new PlayerInteract(this), this);
		pm.registerEvents(new EntityDamage(this), this);
		pm.registerEvents(this.playerChat, this);
		pm.registerEvents(this.shop, this);
		// The plugin itself listens for PlayerJoinEvent to send update notices.
		pm.registerEvents(this, this);
	}
	
	@EventHandler
	public
	void onPlayerJoin(PlayerJoinEvent event)
	{
		final Player player = event.getPlayer();
		// Only players allowed to reload are told. The false argument suppresses the no-permission
		// message for everyone else.
		if(!lastVersion && Permissions.hasPermission(player, BuyHeadCommand.getCommand("reload"), false))
		{
			// The notice goes out 5 ticks after the join event instead of inside it.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{	
				@Override
				public void run()
				{
					String out = "&dA new BuyHead version is available &5(v%version%)&d.\n"; 
					out = out.replace("%version%", latestVersion);
					out += "&dGet it now : &5https://www.spigotmc.org/resources/buyhead.14660/";
					local.sendMsg(player, out);
				}
			}, 5L);
		}
	}
	
	/**
	 * Registers the command <code>/buyhead</code>
	 */
	private
	void registerCommands()
	{
		// "buyhead" must be declared in plugin.yml, otherwise getCommand returns null here.
		getCommand("buyhead").setExecutor(new Buyh(this));
	}
	
	/**
	 * 
	 * @return The instance of Language
	 */
	public
	Language getLanguage()
	{
		return this.local;
	}
	
	/**
	 * 
	 * @return The configuration for the plugin
	 */
	public 
	Configuration getConfiguration()
	{
		return config;
	}
	
	/**
	 * 
	 * @return The blacklist
	 */
	public 
	BlackList getBlackList()
	{
		return blackList;
	}
	
	/**
	 * 
	 * @return The VillagerData
	 */
	public
	VillagerData getVillagerData()
	{
		return villagerData;
	}
	
	/**
	 * @return The PlayerChat instance
	 */
	public
	PlayerChat getPlayerChat()
	{
		return playerChat;
	}
}
