// Stand-in for the Minecraft server's Bukkit API: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin
{
	File getDataFolder();
}
