// Stand-in for Bukkit's org.bukkit.event.player.AsyncPlayerChatEvent.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable
{
	private boolean cancel;
	private final String message;

	/**
	 * async and players are ignored; Bukkit keeps the recipients for getRecipients.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players)
	{
		super(who);
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public boolean isCancelled()
	{
		return cancel;
	}

	public void setCancelled(boolean cancel)
	{
		this.cancel = cancel;
	}
}
