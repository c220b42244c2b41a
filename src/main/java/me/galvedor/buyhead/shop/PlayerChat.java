package me.galvedor.buyhead.shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.galvedor.buyhead.BuyHead;
import me.galvedor.buyhead.Language;
import me.galvedor.buyhead.commands.Buyh;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {
	/**
	 * Players waiting to type a head name. A player leaves the list on their next chat message or
	 * when the timeout runs. Chat events read it off the main thread.
	 */
	private static List<Player> buyRequests = Collections.synchronizedList(new ArrayList<Player>());
	/**
	 * Each player's latest timeout task, cancelled when the player makes a new request.
	 */
	private static Map<Player, Integer> timeouts = new HashMap<Player, Integer>();
	private static Language local;
	private static BuyHead plugin;
	
	public PlayerChat (BuyHead plugin) {
		PlayerChat.plugin = plugin;
		local = plugin.getLanguage();
	}	
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		final Player player = event.getPlayer();
		final String message = event.getMessage();
		if (buyRequests.remove(player)) {
			// The message is used as the head name and is not broadcast to chat. The head is bought
			// on the main thread.
			event.setCancelled(true);
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					Buyh.buyHead(player, message, 1);
				}
			}, 0L);
		}
	}
	
	public void addToBuyRequests(final Player player) {
		if (buyRequests.contains(player)) {
			local.sendMsg(player, local.alreadyBuying);
			return;
		}
		buyRequests.add(player);
		local.sendMsg(player, local.shopInstructions);

		// 300 ticks is 15 seconds at 20 ticks per second. The task does nothing if the player has
		// already chatted. The timeout of an earlier, answered request is cancelled so that it
		// does not end this one.
		Integer timeout = timeouts.put(player, Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                timeouts.remove(player);
                if (!buyRequests.remove(player)) {
                	return;
                }
                local.sendMsg(player, local.tookTooLong);
            }
        }, 300));
		if (timeout != null) {
			Bukkit.getServer().getScheduler().cancelTask(timeout);
		}
	}
}
