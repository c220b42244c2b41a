/*
 * Turns a right-click on a shop villager into a head purchase request. The interaction is
 * cancelled so the villager's trade window does not open, and a permitted player is queued in
 * PlayerChat to type the head name in chat.
 */
package me.galvedor.buyhead.shop;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Permissions;
import me.galvedor.buyhead.commands.BuyHeadCommand;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteract implements Listener {
	private PlayerChat playerChat;
	
	public PlayerInteract(BuyHead plugin) {
		playerChat = plugin.getPlayerChat();
	}	
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent event) {
		if (event.getRightClicked().getType() != EntityType.VILLAGER) {
			return;
		}
		Villager clicked = (Villager) event.getRightClicked();
		Shop shop = Shop.getVillagerFromUUID(clicked.getUniqueId().toString());
		if (shop == null) {
			return;
		}
		// Cancelled before the permission check, so players who may not buy still get no trade
		// window.
		event.setCancelled(true);
		Player player = event.getPlayer();
		if (!Permissions.hasPermission(player, BuyHeadCommand.getCommand("buy"), true)) {
			return;
		}
		// A second click while a request is pending only repeats the alreadyBuying message.
		playerChat.addToBuyRequests(player);
	}
}
