package me.galvedor.buyhead.shop;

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
	 * Players waiting to type a head name. A player leaves the list on their next chat message or
	 * when the timeout runs.
	 */
	private static List<Player> buyRequests = new ArrayList<Player>();
	private static Language local;
	private static BuyHead plugin;
	
	public PlayerChat (BuyHead plugin) {
		PlayerChat.plugin = plugin;
		local = plugin.getLanguage();
	}	
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (buyRequests.contains(player)) {
			buyRequests.remove(player);
			// The message is used as the head name and is not broadcast to chat.
			event.setCancelled(true);
			Buyh.buyHead(player, event.getMessage(), 1);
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
		// already chatted.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                if (!buyRequests.contains(player)) {
                	return;
                }
                buyRequests.remove(player);
                local.sendMsg(player, local.tookTooLong);
            }
        }, 300);
	}
}
