// Stand-in for Bukkit's org.bukkit.World.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World
{
	String getName();

	Chunk getChunkAt(int x, int z);

	boolean isChunkLoaded(int x, int z);

	List<Entity> getEntities();

	Entity spawnEntity(Location loc, EntityType type);
}
