/*
 * Reacts to each chunk load by calling Shop.updateServerPositions, which does all the work.
 */
package me.galvedor.buyhead.events;

import me.galvedor.buyhead.shop.Shop;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;

public class ChunksEvent implements Listener {

	@EventHandler
	public void onChunkLoad(ChunkLoadEvent event) {
		Shop.updateServerPositions();
	}
}
