/*
 * Tracks villager shops in one static list. Each shop holds a location, a display name, a villager
 * UUID string and, once bound, the live Villager. The player and location constructors spawn a
 * villager, name it, add the shop to the list and record it through VillagerData. The UUID
 * constructor registers a saved shop with no entity; loadVillagers binds it when its chunk loads,
 * or respawns it.
 */
package me.galvedor.buyhead.objects;

import java.util.ArrayList;
import java.util.List;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.VillagerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class VillagerShop implements Listener {

	
	/**
	 * The prefix is read only when a villager is named at spawn, so setPrefix must be called
	 * before shops are spawned; changing it later does not rename existing villagers.
	 */
	private static String prefix = "";
	
	private Location location;
	private String name;
	private String uuid;
	private Villager villager;
	
	private static List<VillagerShop> villagers = new ArrayList<VillagerShop>();
	

	
	public VillagerShop() {}
	
	
	
	public VillagerShop(Player player, String name) {
		this.location = player.getLocation();
		this.villager = (Villager) location.getWorld().spawnEntity(location, EntityType.VILLAGER);
		this.uuid = villager.getUniqueId().toString();
		this.name = name;
		this.setCustomName(name);
		VillagerShop.villagers.add(this);
		VillagerData.addToFile(name, villager);
	}
	
	public VillagerShop(Location loc, String name) {
		this.location = loc;
		this.villager = (Villager) location.getWorld().spawnEntity(location, EntityType.VILLAGER);
		this.uuid = villager.getUniqueId().toString();
		this.name = name;
		this.setCustomName(name);
		VillagerShop.villagers.add(this);
		VillagerData.addToFile(name, villager);
	}
	
	public VillagerShop(String uuid, Location loc, String name) {
		this.uuid = uuid;
		this.name = name;
		this.location = loc;
		// The entity stays null until loadVillagers finds the saved UUID in a loaded chunk; the
		// timer skips the shop until then.
		this.villager = null;
		VillagerShop.villagers.add(this);
	}
	
	private void setCustomName(String name) {
		// "&f" makes the name white after whatever colours the prefix set; prefix "&5[Shop] " and
		// name "Bob" give "&5[Shop] &fBob" before the codes are translated.
		villager.setCustomName(ChatColor.translateAlternateColorCodes('&', prefix + "&f" + name));
	}
	
	public void remove_villager() {
		// Only the list entry is dropped; the villager entity and its VillagerData record are left
		// as they are.
		VillagerShop.villagers.remove(this);
	}
	
	public static VillagerShop get_shop(Villager entity) {
		for (VillagerShop shop : villagers) {
			// This compares object identity, so it matches only the Villager instance that
			// loadVillagers or a constructor stored.
			if (shop.villager == entity) return shop;
		}
		return null;
	}
	
	public static void setPrefix(String prefix) {
		VillagerShop.prefix = prefix;
	}
	
	public static void startTimer(BuyHead plugin) {
		// A delay and period of 1 tick run this every tick: each bound villager is teleported back
		// to its shop location, its velocity is cleared and any fire is put out, which pins it in
		// place.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				for (VillagerShop shop : villagers) {
					if (shop.villager == null) continue;
					Villager villager = shop.villager;
					villager.teleport(shop.location);
					villager.setVelocity(new Vector(0,0,0));
					villager.setFireTicks(0);
				}
			}
		}, 1L, 1L);	
	}
	
	public static void loadVillagers(Chunk chunk) {
		// Iterate over a copy: respawning a missing villager adds a new shop to the list
		shops:
		for (VillagerShop shop : new ArrayList<VillagerShop>(villagers)) {
			// Compared by world and chunk coordinates, so that no shop's chunk is loaded here.
			if (!shop.location.getWorld().equals(chunk.getWorld()) || shop.location.getBlockX() >> 4 != chunk.getX()
					|| shop.location.getBlockZ() >> 4 != chunk.getZ()) continue;
			// The saved UUID is compared as a case-insensitive string against each villager in the
			// shop's chunk.
			for (Entity entity : chunk.getEntities()) {
				if (entity instanceof Villager) {
					if (entity.getUniqueId().toString().equalsIgnoreCase(shop.uuid)) {
						shop.villager = (Villager) entity;
						continue shops;
					}
				}
			}
			// No matching entity: the old record leaves the list and the data file, and a new
			// villager is spawned and recorded at the same location.
			shop.villager = null;
			villagers.remove(shop);
			VillagerData.removeFromFile(shop.uuid);
			new VillagerShop(shop.location, shop.name);
		}
	}

	public static void loadVillagers(Chunk chunk, VillagerShop shop) {
		// This overload does not check that the chunk is the shop's chunk, so callers must pass
		// the chunk that holds the shop's location.
		for (Entity entity : chunk.getEntities()) {	
			if (entity.getUniqueId().toString().equalsIgnoreCase(shop.uuid)) {
				shop.villager = (Villager) entity;
				return;
			}
		}
		// When no entity matches, the shop is replaced the same way as in the other overload: a
		// new villager with a new UUID is spawned and recorded at the same location.
		shop.villager = null;
		villagers.remove(shop);
		VillagerData.removeFromFile(shop.uuid);
		new VillagerShop(shop.location, shop.name);
	}
}
