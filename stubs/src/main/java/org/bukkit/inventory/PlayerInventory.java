// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory
{
}
