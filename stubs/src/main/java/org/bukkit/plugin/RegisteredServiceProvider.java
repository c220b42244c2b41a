// Stand-in for Bukkit's org.bukkit.plugin.RegisteredServiceProvider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T>
{
	private final T provider;

	/**
	 * Only provider is kept; Bukkit also keeps service, priority and plugin.
	 */
	public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin)
	{
		this.provider = provider;
	}

	public T getProvider()
	{
		return provider;
	}
}
