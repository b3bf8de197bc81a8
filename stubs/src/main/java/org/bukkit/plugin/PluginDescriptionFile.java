// Stand-in for the Minecraft server's Bukkit API: what plugin.yml says of a plugin.
package org.bukkit.plugin;

public class PluginDescriptionFile
{
	final String name;

	public PluginDescriptionFile(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
