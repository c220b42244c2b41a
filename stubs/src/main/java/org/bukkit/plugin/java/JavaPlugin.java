// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private Logger logger;

	/** Not in Bukkit's API: the stand-in server's loader hands the plugin its surroundings here. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder,
			URLClassLoader classLoader, Logger logger)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.logger = logger;
	}

	public final File getDataFolder()
	{
		return dataFolder;
	}

	public final PluginDescriptionFile getDescription()
	{
		return description;
	}

	public final Server getServer()
	{
		return server;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public final String getName()
	{
		return description.getName();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public PluginCommand getCommand(String name)
	{
		// Another plugin's command comes back too; Bukkit returns null for it.
		return server.getPluginCommand(name);
	}

	public InputStream getResource(String filename)
	{
		try
		{
			URL url = classLoader == null ? null : classLoader.findResource(filename);
			return url == null ? null : url.openStream();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public void saveResource(String resourcePath, boolean replace)
	{
		File out = new File(dataFolder, resourcePath);
		InputStream in = getResource(resourcePath);
		if (in == null)
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		try
		{
			out.getParentFile().mkdirs();
			// An existing file is skipped silently; Bukkit logs a warning.
			if (replace || !out.exists())
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
		}
		catch (IOException e)
		{
			logger.severe("Could not save " + out.getName() + ": " + e);
		}
	}

	public void saveDefaultConfig()
	{
		if (!new File(dataFolder, "config.yml").exists())
			saveResource("config.yml", false);
	}
}
