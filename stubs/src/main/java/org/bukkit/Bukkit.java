// Stand-in for Bukkit's org.bukkit.Bukkit: the static door to the running server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	/** Unlike Bukkit's, may be called again: each stand-in server started in one JVM sets itself. */
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}

	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}
}
