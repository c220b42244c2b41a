/*
 * Turns a right-click on a shop villager into a head-buying prompt. Ordinary villagers and other
 * entities are ignored. A villager counts as a shop when Shop knows its UUID string.
 */
package me.galvedor.buyhead.events;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Permissions;
import me.galvedor.buyhead.shop.Shop;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteract implements Listener {

	private BuyHead plugin;
	
	public PlayerInteract(BuyHead plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent event) {
		
		if (event.getRightClicked().getType() != EntityType.VILLAGER) return;
		Villager clicked = (Villager) event.getRightClicked();
		if (Shop.getVillagerFromUUID(clicked.getUniqueId().toString()) == null) return;
		
		// The event is cancelled before the permission check, so a player without the permission
		// also cannot start the villager's normal interaction.
		event.setCancelled(true);
		Player player = event.getPlayer();
		if (Permissions.hasPermission(player, "buyhead.player.buy", true)) PlayerChat.addToBuyRequests(player);
	}
}
