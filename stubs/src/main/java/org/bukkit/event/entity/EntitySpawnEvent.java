// Stand-in for Bukkit's org.bukkit.event.entity.EntitySpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * Declares no handler list, unlike Bukkit's event.
 */
public class EntitySpawnEvent extends EntityEvent implements Cancellable
{
	private boolean canceled;

	public EntitySpawnEvent(Entity spawnee)
	{
		super(spawnee);
	}

	public boolean isCancelled()
	{
		return canceled;
	}

	public void setCancelled(boolean cancel)
	{
		canceled = cancel;
	}
}
