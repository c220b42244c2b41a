/*
 * Keeps shop villager references in step with chunk loading: on load, each shop in the chunk
 * rebinds to its villager or respawns it, and on unload it drops the reference, which pauses its
 * per-tick teleport.
 */
package me.galvedor.buyhead.shop;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ChunkEvent implements Listener {
	
	@EventHandler
	public void onChunkLoad(ChunkLoadEvent event) {
		List<Shop> villagers = Shop.getVillagersFromChunk(event.getChunk());
		for (Shop shop : villagers) {
			shop.updateVillagerPosition();
		}
	}
		
	@EventHandler
	public void onChunkUnload(ChunkUnloadEvent event) {
		List<Shop> villagers = Shop.getVillagersFromChunk(event.getChunk());
		for (Shop shop : villagers) {
			// Only the reference is cleared; the shop stays registered and rebinds on the next
			// load.
			shop.unloadChunk();
		}
	}
}
