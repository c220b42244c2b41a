// Stand-in for Vault's net.milkbowl.vault.economy.Economy (the members the plugin calls).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy
{
	String currencyNamePlural();

	boolean has(OfflinePlayer player, double amount);

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
