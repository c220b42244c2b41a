// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration; SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	@Override
	public String saveToString()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? "" : new Yaml(options).dump(map);
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			Object root = new Yaml().load(in);
			if (root instanceof Map)
				config.map.putAll((Map<Object, Object>) root);
		}
		catch (Exception e)
		{
			// Failures print to standard output here, where Bukkit logs them at severe level.
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
