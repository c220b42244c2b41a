// Stand-in for Bukkit's org.bukkit.entity.EntityType (the types the stand-in server spawns).
package org.bukkit.entity;

public enum EntityType
{
	VILLAGER, PLAYER
}
