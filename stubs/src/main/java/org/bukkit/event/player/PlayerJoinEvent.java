// Stand-in for Bukkit's org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent
{
	/**
	 * joinMessage is dropped; Bukkit keeps it for getJoinMessage.
	 */
	public PlayerJoinEvent(Player playerJoined, String joinMessage)
	{
		super(playerJoined);
	}
}
