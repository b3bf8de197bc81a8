// Stand-in for the Minecraft server's Bukkit API: services that plugins register for others.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager
{
	final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

	public <T> void register(Class<T> service, T provider)
	{
		services.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service)
	{
		return (RegisteredServiceProvider<T>) services.get(service);
	}
}
