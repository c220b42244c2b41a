// Stand-in for Bukkit's org.bukkit.configuration.ConfigurationSection.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection
{
	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	String getString(String path);

	String getString(String path, String def);

	boolean getBoolean(String path, boolean def);

	double getDouble(String path);

	double getDouble(String path, double def);

	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);
}
