package me.galvedor.buyhead;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.Host;
import standin.Web;

/**
 * Runs the plugin as the stand-in server loads it, from target/classes, with the web stand-in on
 * port 80 (the update host points here through stubs/hosts).
 */
abstract class StandInRun
{
	private static HttpServer web;

	@TempDir
	File dir;

	private ByteArrayOutputStream bytes;
	private Host host;

	/**
	 * Starts a server on dir, types the lines and returns all it printed.
	 */
	String run(boolean vault, String... lines) throws Exception
	{
		System.setProperty("buyhead.mojangApi", "http://localhost/users/profiles/minecraft/");
		bytes = new ByteArrayOutputStream();
		host = new Host(dir, vault, new PrintStream(bytes, true, "UTF-8"), new File("target/classes").toURI().toURL());
		host.start();
		return type(lines);
	}

	/**
	 * Types more lines on the running server; returns all it printed since its start.
	 */
	String type(String... lines) throws Exception
	{
		for (String line : lines)
			host.line(line);
		return bytes.toString("UTF-8");
	}

	String run(String... lines) throws Exception
	{
		return run(true, lines);
	}

	/**
	 * Publishes the given latest version, Notch and jeb_ as accounts; null stops the web stand-in.
	 */
	static void web(String latest) throws Exception
	{
		stopWeb();
		web = latest == null ? null : Web.start(80, latest, "Notch", "jeb_");
	}

	@AfterAll
	static void stopWeb()
	{
		if (web != null)
			web.stop(0);
		web = null;
	}

	static String version() throws Exception
	{
		return new PluginDescriptionFile(new FileInputStream("target/classes/plugin.yml")).getVersion();
	}

	File data(String name)
	{
		File file = new File(dir, "plugins/BuyHead/" + name);
		file.getParentFile().mkdirs();
		return file;
	}
}
