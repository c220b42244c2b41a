// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: nested maps walked by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection
{
	protected Map<Object, Object> map;

	protected MemorySection(Map<Object, Object> map)
	{
		this.map = map;
	}

	/**
	 * deep is ignored here, so only top-level keys come back, while Bukkit adds nested paths when
	 * it is true.
	 */
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		for (Object key : map.keySet())
			keys.add(String.valueOf(key));
		return keys;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path)
	{
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<Object, Object>) value).get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<Object, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++)
		{
			Object child = section.get(keys[i]);
			if (!(child instanceof Map))
			{
				if (value == null)
					return;
				child = new LinkedHashMap<Object, Object>();
				section.put(keys[i], child);
			}
			section = (Map<Object, Object>) child;
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}

	public String getString(String path)
	{
		return getString(path, null);
	}

	public String getString(String path, String def)
	{
		Object value = get(path);
		return value == null ? def : String.valueOf(value);
	}

	public boolean getBoolean(String path, boolean def)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public double getDouble(String path)
	{
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Every item becomes text here, nested maps and null too; Bukkit keeps only strings and
		// primitive wrappers.
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<Object, Object>) value) : null;
	}
}
