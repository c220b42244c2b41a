/*
 * Checks plugin start: the enable message with the plugin.yml version and the six data files
 * written, the disable when Vault is absent, and the metrics message.
 */
package me.galvedor.buyhead;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest extends StandInRun
{
	@BeforeAll
	static void publish() throws Exception
	{
		web(version());
	}

	@Test
	void enablesAndWritesItsFiles() throws Exception
	{
		String out = run();
		assertTrue(out.contains("[BuyHead] BuyHead has been enabled (v" + version() + ")"), out);
		for (String file : new String[] {"config.yml", "LanguageFiles/en-US.yml", "LanguageFiles/fr-FR.yml",
				"LanguageFiles/nl-NL.yml", "blacklist.yml", "villagerShops.yml"})
			assertTrue(data(file).isFile(), file);
	}

	@Test
	void withoutVaultDisablesItself() throws Exception
	{
		// run(false, ...) starts without Vault, after which neither /buyhead nor help sends Steve
		// anything.
		String out = run(false, "join Steve", "Steve /buyhead", "Steve /buyhead help");
		assertTrue(out.contains("[BuyHead] Vault not found. Disabling."), out);
		assertFalse(out.contains("has been enabled") || out.contains("[Steve]"), out);
	}

	@Test
	void startsMetrics() throws Exception
	{
		assertTrue(run().contains("[BuyHead] Metrics started"));
	}
}
