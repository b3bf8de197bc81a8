// Stand-in for the Minecraft server's Bukkit API: the server's plugins by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager
{
	public final Map<String, Plugin> plugins = new HashMap<>();

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}
}
