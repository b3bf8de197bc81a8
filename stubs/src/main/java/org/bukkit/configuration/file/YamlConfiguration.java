// Stand-in for the Minecraft server's Bukkit API: loads a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath()))
		{
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null)
			{
				config.root = loaded;
			}
		} catch (IOException e)
		{
			// Real Bukkit logs an unreadable file and returns an empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
