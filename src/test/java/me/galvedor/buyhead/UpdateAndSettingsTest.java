/*
 * Checks the update notice against the published version, and the config settings for language,
 * prefixes and price, through reload and an unknown language.
 */
package me.galvedor.buyhead;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class UpdateAndSettingsTest extends StandInRun
{
	@Test
	void tellsOfUpdates() throws Exception
	{
		// A published 99.0 is newer than the plugin, so the console reports the update, naming
		// 99.0 once.
		web("99.0");
		String out = run("op Alex", "join Alex", "join Steve", "wait 4");
		assertEquals(1, out.split("BuyHead 99.0").length - 1, out);
		assertTrue(out.contains("[BuyHead] An update for BuyHead has been found!"), out);
		// One more wait brings the notice to the operator Alex, never to Steve.
		out = type("wait 1");
		assertTrue(out.endsWith("[Alex] [BuyHead] A new BuyHead version is available (v99.0).\n"
				+ "[Alex] Get it now : https://www.spigotmc.org/resources/buyhead.14660/\n"), out);
		// The waits add up to 4 + 1 + 287994 + 1 = 288000 when a second check names 99.0 again.
		assertEquals(1, type("wait 287994").split("BuyHead 99.0").length - 1);
		assertEquals(2, type("wait 1").split("BuyHead 99.0").length - 1);
		assertFalse(out.contains("[Steve]"), out);

		// With the same version there is no notice; with no server the failed lookup is only
		// logged and Alex hears nothing.
		web(version());
		out = run("op Alex", "join Alex", "wait 10");
		assertFalse(out.contains("update") || out.contains("[Alex]"), out);
		web(null);
		out = run("op Alex", "join Alex", "wait 10");
		assertTrue(out.contains("[BuyHead] Could not find the latest version available."), out);
		assertFalse(out.contains("update") || out.contains("[Alex]"), out);
		// A socket that accepts on port 80 but never answers must not hold up start or the command
		// past 10 seconds.
		try (ServerSocket silent = new ServerSocket(80))
		{
			out = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> run("join Alex", "Alex /buyhead"));
			assertTrue(out.contains("[Alex] [BuyHead] Version: "), out);
		}
	}

	@Test
	void followsTheSettings() throws Exception
	{
		web(version());
		// fr-FR with no prefix before the villager name gives the French money message at price 2
		// and a villager named just Heads.
		Files.write(data("config.yml").toPath(), "language: fr-FR\nprefixBeforeName: false\npricePerHead: 2\n".getBytes());
		String out = run("join Alex", "op Alex", "join Steve", "Steve /buyhead Notch", "Alex /buyhead newshop Heads", "entities");
		assertTrue(out.contains("[Steve] [BuyHead] Vous n'avez pas assez d'argent, les têtes coûtent $2.0 l'unité.")
				&& out.contains("#1 villager 'Heads'"), out);
		// After reload, nl-NL drops the [BuyHead] prefix from messages and the price becomes 3.
		Files.write(data("config.yml").toPath(), "language: nl-NL\nprefixBeforeMessage: false\npricePerHead: 3\n".getBytes());
		out = type("Alex /buyhead reload", "Steve /buyhead Notch");
		assertTrue(out.endsWith("[Steve] Je hebt niet genoeg geld, hoofden kosten $3.0 per stuk.\n"), out);
		// An unknown language falls back to en-US, and with no price given the price returns to 5.
		Files.write(data("config.yml").toPath(), "language: xx-XX\n".getBytes());
		out = type("Alex /buyhead reload", "Steve /buyhead Notch");
		assertTrue(out.endsWith("[BuyHead] Language file not found. Using default (en-US)\n[Alex] [BuyHead] BuyHead successfully"
				+ " reloaded\n[Steve] [BuyHead] You don't have enough money, heads cost $5.0 per head.\n"), out);
	}
}
