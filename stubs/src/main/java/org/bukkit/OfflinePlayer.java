// Stand-in for the Minecraft server's Bukkit API: a player known by id, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer
{
	final UUID id;
	final boolean played;

	public OfflinePlayer(UUID id, boolean played)
	{
		this.id = id;
		this.played = played;
	}

	public static UUID offlineId(String name)
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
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
