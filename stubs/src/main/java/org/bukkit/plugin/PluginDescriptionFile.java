// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says of a plugin.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile
{
	private String name;
	private String main;
	private String version;
	private List<String> authors = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream)
	{
		Map<String, Object> map = (Map<String, Object>) new Yaml().load(stream);
		// Missing keys give the text "null"; Bukkit rejects such a file.
		name = String.valueOf(map.get("name"));
		main = String.valueOf(map.get("main"));
		version = String.valueOf(map.get("version"));
		// The single author key is ignored here.
		if (map.get("authors") instanceof List)
			for (Object author : (List<Object>) map.get("authors"))
				authors.add(String.valueOf(author));
	}

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass)
	{
		name = pluginName;
		version = pluginVersion;
		main = mainClass;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	public String getMain()
	{
		return main;
	}

	public List<String> getAuthors()
	{
		return authors;
	}
}
