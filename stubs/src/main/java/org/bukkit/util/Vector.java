// Stand-in for Bukkit's org.bukkit.util.Vector.
package org.bukkit.util;

public class Vector
{
	protected double x;
	protected double y;
	protected double z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
