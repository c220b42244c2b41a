// Stand-in for Bukkit's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin
{
	void onDisable();

	void onEnable();

	Logger getLogger();

	String getName();
}
