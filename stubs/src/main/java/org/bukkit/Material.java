// Stand-in for the Minecraft server's Bukkit API: block types.
package org.bukkit;

public enum Material
{
	AIR, CHEST, STONE, TRAPPED_CHEST
}
