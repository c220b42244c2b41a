// Stand-in for Bukkit's org.bukkit.inventory.Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory
{
	int firstEmpty();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
