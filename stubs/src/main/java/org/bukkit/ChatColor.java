// Stand-in for the Minecraft server's Bukkit API: colour codes of chat messages.
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), BLUE('9'), GOLD('6'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), YELLOW('e');

	final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00a7" + code;
	}
}
