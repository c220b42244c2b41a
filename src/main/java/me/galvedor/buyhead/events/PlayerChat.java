package me.galvedor.buyhead.events;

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
	 * Players whose next chat message will be taken as a head name. Chat events read it off the
	 * main thread.
	 */
	private static List<Player> buyRequests = Collections.synchronizedList(new ArrayList<Player>());
	/**
	 * Each player's latest timeout task, cancelled when the player makes a new request.
	 */
	private static Map<Player, Integer> timeouts = new HashMap<Player, Integer>();
	private static Language local;
	private static BuyHead plugin;
	
	public PlayerChat(BuyHead plugin) {
		PlayerChat.plugin = plugin;
		local = plugin.getLanguage();
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		// Only the first message after a request is used: it is hidden from chat and buys exactly
		// one head of that name.
		if (buyRequests.remove(player)) {
			event.setCancelled(true);
			Buyh.buyHead(player, event.getMessage(), 1);
		}
	}
	
	public static void addToBuyRequests(final Player player) {
		// A second request while one is pending is refused, so no extra timeout is scheduled.
		if (buyRequests.contains(player)) {
			local.sendMsg(player, local.alreadyBuying);
			return;
		}
		buyRequests.add(player);
		local.sendMsg(player, local.shopInstructions);
		// 300 ticks is 15 seconds at the normal 20 ticks per second. The timeout of an earlier,
		// answered request is cancelled so that it does not end this one.
		Integer timeout = timeouts.put(player, Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		      public void run() {
		    	  timeouts.remove(player);
		    	  // The player already answered, so the timeout does nothing.
		    	  if (!buyRequests.remove(player)) return;
		    	  local.sendMsg(player, local.tookTooLong);
		      }
		    }, 300L));
		if (timeout != null) Bukkit.getServer().getScheduler().cancelTask(timeout);
	}
}
