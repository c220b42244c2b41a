// Stand-in for Bukkit's org.bukkit.inventory.ItemStack; its meta is held in place of the item factory's.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short damage;
	private Meta meta = new Meta();

	public ItemStack(Material type, int amount, short damage)
	{
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public short getDurability()
	{
		return damage;
	}

	public ItemMeta getItemMeta()
	{
		// Any item's meta is a SkullMeta here; Bukkit gives one only to skulls.
		Meta copy = new Meta();
		copy.name = meta.name;
		copy.lore = meta.lore;
		copy.owner = meta.owner;
		return copy;
	}

	public boolean setItemMeta(ItemMeta itemMeta)
	{
		// The meta is kept as given, not copied as Bukkit does.
		meta = (Meta) itemMeta;
		return true;
	}

	private static class Meta implements SkullMeta
	{
		String name;
		List<String> lore;
		String owner;

		public String getDisplayName()
		{
			return name;
		}

		public void setDisplayName(String name)
		{
			this.name = name;
		}

		public List<String> getLore()
		{
			return lore;
		}

		public void setLore(List<String> lore)
		{
			this.lore = lore;
		}

		public String getOwner()
		{
			return owner;
		}

		public boolean setOwner(String owner)
		{
			this.owner = owner;
			return true;
		}
	}
}
