// Stand-in for the Minecraft server's Bukkit API: YAML settings read and written by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	Map<String, Object> root = new LinkedHashMap<>();

	Object get(String path)
	{
		Object o = root;
		for (String key : path.split("\\."))
		{
			// Keys are matched exactly as they were loaded, whereas real Bukkit turns every key
			// into a string on load, so a numeric key such as 1 is found by the path "1" there but
			// not here.
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(map.get(keys[i]) instanceof Map))
			{
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		if (value == null)
		{
			map.remove(keys[keys.length - 1]);
		} else
		{
			map.put(keys[keys.length - 1], value);
		}
	}

	public void createSection(String path)
	{
		set(path, new LinkedHashMap<String, Object>());
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public String getString(String path)
	{
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public double getDouble(String path)
	{
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List)
		{
			for (Object item : (List<?>) o)
			{
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, out);
		}
	}
}
