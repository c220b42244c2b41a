// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection
{
	public FileConfiguration()
	{
		super(new LinkedHashMap<Object, Object>());
	}

	public void save(File file) throws IOException
	{
		// Unlike Bukkit's save, missing parent folders are not created here.
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
