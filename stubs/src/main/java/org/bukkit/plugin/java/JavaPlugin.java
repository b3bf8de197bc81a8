// Stand-in for the Minecraft server's Bukkit API: a plugin with its name, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin
{
	PluginDescriptionFile description;
	File dataFolder;
	File configFile;
	FileConfiguration config;

	public void init(String name, File dataFolder)
	{
		description = new PluginDescriptionFile(name);
		this.dataFolder = dataFolder;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		return false;
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			// Unlike real Bukkit, the jar's config.yml is not attached as defaults, so keys
			// missing from the file read as null, zero or false.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveDefaultConfig()
	{
		if (!configFile.exists())
		{
			try
			{
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		} catch (IOException e)
		{
			getLogger().severe("Could not save " + configFile);
		}
	}

	public Logger getLogger()
	{
		return getServer().getLogger();
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public File getDataFolder()
	{
		return dataFolder;
	}
}
