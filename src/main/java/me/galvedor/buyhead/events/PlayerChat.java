package me.galvedor.buyhead.events;

import java.util.ArrayList;
import java.util.List;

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
	 * Players whose next chat message will be taken as a head name.
	 */
	private static List<Player> buyRequests = new ArrayList<Player>();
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
		if (buyRequests.contains(player)) {
			buyRequests.remove(player);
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
		// 300 ticks is 15 seconds at the normal 20 ticks per second.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		      public void run() {
		    	  // The player already answered, so the timeout does nothing.
		    	  if (!buyRequests.contains(player)) return;
		    	  buyRequests.remove(player);
		    	  local.sendMsg(player, local.tookTooLong);
		      }
		    }, 300L);
	}
}
