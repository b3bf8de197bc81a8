// Stand-in for the Minecraft server's Bukkit API: the server's world, online players, plugins and services.
package org.bukkit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server
{
	final Logger logger = Logger.getLogger("Minecraft");
	final World world = new World("world");
	final Map<String, Player> players = new HashMap<>();
	final Set<String> played = new HashSet<>();
	final PluginManager pluginManager = new PluginManager();
	final ServicesManager servicesManager = new ServicesManager();

	public Logger getLogger()
	{
		return logger;
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public OfflinePlayer getOfflinePlayer(UUID id)
	{
		for (Player p : players.values())
		{
			if (p.getUniqueId().equals(id))
			{
				return p;
			}
		}
		return new OfflinePlayer(null, id, false);
	}

	public OfflinePlayer getOfflinePlayer(String name)
	{
		// A name never seen gets an id derived from the name alone, whereas real Bukkit in online
		// mode may look the name up with Mojang's profile service.
		return players.containsKey(name) ? players.get(name) : new OfflinePlayer(name, OfflinePlayer.offlineId(name), played.contains(name));
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}
}
