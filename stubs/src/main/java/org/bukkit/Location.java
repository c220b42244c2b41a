// Stand-in for Bukkit's org.bukkit.Location.
package org.bukkit;

public class Location implements Cloneable
{
	/**
	 * Keeps no yaw or pitch, unlike Bukkit's Location.
	 */
	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public Chunk getChunk()
	{
		return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	@Override
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
