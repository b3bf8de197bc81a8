/*
 * Holds the plugin's data.yml in one shared instance: setup creates the data folder and the file
 * when they are missing and then loads the file, getData returns that loaded configuration for
 * reading and editing, and saveData writes it back to the same file.
 */
package me.melnevo.chestaccess;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Data
{
	/**
	 * Built when the class loads, but data and dfile stay null until setup has run.
	 */
	static Data instance = new Data();
	
	FileConfiguration data;
	File dfile;
	
	public static Data getInstance()
	{
		return instance;
	}
	
	public void setup(Plugin p)
	{
		if(!p.getDataFolder().exists())
		{
			p.getDataFolder().mkdirs();
		}
		
		dfile = new File(p.getDataFolder(), "data.yml");
		
		if(!dfile.exists())
		{
			try
			{
				dfile.createNewFile();
			} catch(IOException e) {
				Bukkit.getServer().getLogger().severe("Could not create data.yml!");
			}
		}
		
		data = YamlConfiguration.loadConfiguration(dfile);
	}
	
	public FileConfiguration getData()
	{
		return data;
	}
	
	public void saveData()
	{
		try
		{
			data.save(dfile);
		} catch(IOException e) {
			Bukkit.getServer().getLogger().severe("Could not save data.yml!");
		}
	}
}
