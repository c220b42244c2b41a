// Stand-in for the plugin-metrics client: its statistics server is gone, so it sends nothing.
package me.galvedor.buyhead;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics
{
	private final Plugin plugin;

	/**
	 * @param plugin - The plugin whose statistics would be sent
	 * @throws IOException - Never here; the real client throws it when it cannot read its settings
	 */
	public Metrics(Plugin plugin) throws IOException
	{
		this.plugin = plugin;
	}

	/**
	 * Starts the client, which sends nothing.
	 * @return <b>True</b>
	 */
	public
	boolean start()
	{
		plugin.getLogger().info("Metrics started (stand-in: nothing is sent)");
		return true;
	}
}
