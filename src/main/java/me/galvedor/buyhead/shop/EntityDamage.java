/*
 * Guards shop villagers from all damage, except that a permitted, sneaking player can delete a
 * shop by hitting its villager. Hits from any entity are handled in onEntityDamageByEntity;
 * onEntityDamage cancels every other cause for villagers that belong to a shop.
 */
package me.galvedor.buyhead.shop;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Language;
import me.galvedor.buyhead.Permissions;
import me.galvedor.buyhead.commands.BuyHeadCommand;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage implements Listener {
	private Language local;
	
	public EntityDamage(BuyHead plugin) {
		local = plugin.getLanguage();
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		if (event.getEntityType() != EntityType.VILLAGER) {
			return;
		}
		Shop shop = Shop.getVillagerFromUUID(event.getEntity().getUniqueId().toString());
		if (shop == null) {
			return;
		}
		// Mobs, projectiles and other non-player damagers never hurt a shop villager.
		if (!(event.getDamager() instanceof Player)) {
			event.setCancelled(true);
			return;
		}
		Player player = (Player) event.getDamager();
		if (!Permissions.hasPermission(player, BuyHeadCommand.getCommand("deleteshop"), true)) {
			event.setCancelled(true);
			return;
		}
		if (!player.isSneaking()) {
			local.sendMsg(player, local.mustBeSneaking);
			event.setCancelled(true);
			return;
		}
		// 255 damage makes the hit lethal, and removeVillager unregisters the shop and deletes its
		// saved record, so it is not respawned on the next chunk load.
		event.setDamage(255);
		shop.removeVillager();
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntityType() != EntityType.VILLAGER) {
			return;
		}
		// Melee hits also fire this handler, because EntityDamageByEntityEvent is an
		// EntityDamageEvent; they are left to onEntityDamageByEntity so a deleting hit is not
		// cancelled here.
		if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
			return;
		}
		Shop shop = Shop.getVillagerFromUUID(event.getEntity().getUniqueId().toString());
		if (shop == null) {
			return;
		}
		event.setCancelled(true);
	}
}
