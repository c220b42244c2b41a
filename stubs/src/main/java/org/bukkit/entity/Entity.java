// Stand-in for Bukkit's org.bukkit.entity.Entity (setCustomName comes from Nameable's place in 1.8).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity
{
	Location getLocation();

	boolean teleport(Location location);

	void setVelocity(Vector velocity);

	UUID getUniqueId();

	EntityType getType();

	void setCustomName(String name);

	void setFireTicks(int ticks);
}
