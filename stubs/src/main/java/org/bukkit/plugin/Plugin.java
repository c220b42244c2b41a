// Stand-in for Bukkit's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin
{
	File getDataFolder();

	PluginDescriptionFile getDescription();

	Server getServer();

	void onDisable();

	void onEnable();

	Logger getLogger();

	String getName();
}
