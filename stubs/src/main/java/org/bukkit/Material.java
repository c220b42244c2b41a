// Stand-in for Bukkit's org.bukkit.Material (the items the plugin and the console use).
package org.bukkit;

public enum Material
{
	STONE, SKULL_ITEM
}
