// Stand-in for Bukkit's org.bukkit.event.player.PlayerInteractEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Unlike Bukkit's, declares no handler list.
 */
public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable
{
	protected Entity clickedEntity;
	boolean cancelled;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity)
	{
		super(who);
		this.clickedEntity = clickedEntity;
	}

	public Entity getRightClicked()
	{
		return clickedEntity;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
