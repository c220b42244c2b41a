package me.galvedor.buyhead.shop;

import java.util.ArrayList;
import java.util.List;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Configuration;
import me.galvedor.buyhead.Language;
import me.galvedor.buyhead.VillagerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.util.Vector;

/**
 * The plugin-level constructor sets the shared data, the prefix and the teleporter. The other
 * constructors each create one shop and add it to the shared list.
 */
public class Shop implements Listener {
	private static String prefix = "";
	private static VillagerData villagerData;
	private Villager villager = null;
	private String uuid;
	private Location location;
	private String name;
	private static boolean forceSpawn = false;
	private static List<Shop> shops = new ArrayList<Shop>();
	
	public Shop(BuyHead plugin) {
		villagerData = plugin.getVillagerData();
		setPrefix(plugin.getConfiguration(), plugin.getLanguage());
		startTeleporter(plugin);
	}	
	
	/**
	 * MONITOR runs last, so a spawn cancelled by another listener is let through while a shop
	 * villager is being created.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onSpawn(EntitySpawnEvent e) {
		if (forceSpawn) {
			e.setCancelled(false);
		}
	}
	
	public Shop(Player player, String name) {
		// create new villager
		location = player.getLocation();
		// forceSpawn is true only around spawnEntity, which fires EntitySpawnEvent before it returns.
		forceSpawn = true;
		villager = (Villager) location.getWorld().spawnEntity(location, EntityType.VILLAGER);
		forceSpawn = false;
		uuid = villager.getUniqueId().toString();
		this.name = name;
		setCustomName();
		shops.add(this);
		
		// Save the shop data
		villagerData.updateVillagerData(this);
	}
	
	/**
	 * villager stays null until updateVillagerPosition binds it once the chunk is loaded.
	 */
	public Shop (Location location, String uuid, String name) {
		this.location = location;
		this.uuid = uuid;
		this.name = name;
		shops.add(this);
	}

	private static void startTeleporter(BuyHead plugin) {
		// Runs every tick with no initial delay and keeps each villager pinned to its shop
		// location.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run () {
				for (Shop shop : shops) {
					shop.teleport();
				}
			}
		}, 0L, 1L);
	}
	
	protected void teleport() {
		if (villager == null) {
			return;
		}
		// Shifting a block coordinate right by 4 gives its chunk coordinate; for example, x 37 is
		// chunk 2. Shops in unloaded chunks are skipped.
		if (!location.getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4)) {
			return;
		}
		// update position
		villager.setVelocity(new Vector(0, 0, 0));
		villager.teleport(location);
	}


	private void setPrefix(Configuration config, Language local) {
		if (config.isPrefixBeforeName()) {
			prefix = local.prefix;
		}
	}	
	
	protected void removeVillager() {
		villager = null;
		shops.remove(this);
		villagerData.removeFromVillagers(uuid);
	}

	private void setCustomName() {
		if (villager == null) {
			return;
		}
		// The prefix and the name both accept & color codes. WHITE resets the color so that prefix
		// colors do not carry into the name.
		villager.setCustomName(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', name));
	}

	/**
	 * Find the Shop whose villager matches the passed in UUID.
	 * Return null if no matching Shop is found
	 */
	public static Shop getVillagerFromUUID(String uuid) {
		for (Shop shop : shops) {
			if (shop.uuid.equalsIgnoreCase(uuid)) {
				return shop;
			}
		}
		return null;
	}
	
	/**
	 * Return a list of Shop objects that are within a chunk.
	 */
	protected static List<Shop> getVillagersFromChunk(Chunk chunk) {
		List<Shop> villagers = new ArrayList<Shop>();
		for (Shop shop : shops) {
			// Compared by world and chunk coordinates, so that no shop's chunk is loaded here.
			if (!shop.location.getWorld().equals(chunk.getWorld()) || shop.location.getBlockX() >> 4 != chunk.getX()
					|| shop.location.getBlockZ() >> 4 != chunk.getZ()) {
				continue;
			}
			villagers.add(shop);
		}
		return villagers;
	}
	
	/**
	 * Update the villager of every shop.
	 */
	public static void updateServerPositions() {
		for (Shop shop : shops) {
			shop.updateVillagerPosition();
		}
	}
	
	/**
	 * Bind this shop to its villager entity if its chunk is loaded.
	 * The villager is searched in all worlds and respawned at the
	 * shop location if it cannot be found.
	 */
	public void updateVillagerPosition() {
		// Getting the chunk would load it, so the check comes first.
		if (!location.getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4)) {
			return;
		}
		Chunk chunk = location.getChunk();
		for (Entity entity : chunk.getEntities()) {
			if (!uuid.equalsIgnoreCase(entity.getUniqueId().toString())) {
				continue;
			}
			if (!(entity instanceof Villager)) {
				continue;
			}
			villager = (Villager) entity;
			setCustomName();
			return;
		}
		
		// A villager that left its chunk is searched for in every world before it is replaced.
		villager = findVillager(uuid);
		if (villager == null) {
			// The record under the old uuid is removed, and the shop takes the uuid of the newly
			// spawned villager and is recorded under it.
			villagerData.removeFromVillagers(uuid);
			forceSpawn = true;
			villager = (Villager) location.getWorld().spawnEntity(location, EntityType.VILLAGER);
			forceSpawn = false;
			uuid = villager.getUniqueId().toString();
			villagerData.updateVillagerData(this);
		}
		setCustomName();
	}
	
	/**
	 * Search all worlds for the Villager matching the passed in UUID.
	 * Return null if the villager cannot be found.
	 */
	private Villager findVillager(String uuid) {
		for (World world : Bukkit.getServer().getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (uuid.equalsIgnoreCase(entity.getUniqueId().toString())) {
					if (entity instanceof Villager) {
						return (Villager) entity;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Cleared on chunk unload. teleport skips this shop until the villager is bound again.
	 */
	public void unloadChunk() {
		villager = null;
	}

	public String getUUID() {
		return uuid;
	}
	
	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}
	
	public static void clearShops() {
		shops.clear();
	}
}
