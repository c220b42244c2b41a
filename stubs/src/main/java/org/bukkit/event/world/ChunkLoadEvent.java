// Stand-in for Bukkit's org.bukkit.event.world.ChunkLoadEvent.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkLoadEvent extends ChunkEvent
{
	/**
	 * newChunk is dropped; Bukkit keeps it for isNewChunk.
	 */
	public ChunkLoadEvent(Chunk chunk, boolean newChunk)
	{
		super(chunk);
	}
}
