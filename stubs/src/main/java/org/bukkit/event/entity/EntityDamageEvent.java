// Stand-in for Bukkit's org.bukkit.event.entity.EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable
{
	private final DamageCause cause;
	private double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage)
	{
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}

	public double getDamage()
	{
		return damage;
	}

	public void setDamage(double damage)
	{
		this.damage = damage;
	}

	public DamageCause getCause()
	{
		return cause;
	}

	public enum DamageCause
	{
		/**
		 * There are fewer causes than in Bukkit's enum, so names such as VOID fail in valueOf.
		 */
		CONTACT, ENTITY_ATTACK, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING
	}
}
