// Stand-in for the Minecraft server's Bukkit API: a player known by id, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer
{
	final String name;
	final UUID id;
	final boolean played;

	public OfflinePlayer(String name, UUID id, boolean played)
	{
		this.name = name;
		this.id = id;
		this.played = played;
	}

	public static UUID offlineId(String name)
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return id;
	}

	public boolean hasPlayedBefore()
	{
		return played;
	}
}
