/*
 * Checks villager shops end to end: creating one where the admin stands, selling a head through a
 * click and a chat reply with a time limit, shielding the villager from harm and deleting it,
 * holding it in place, and restoring it after restarts, chunk loads and reload. The saved shops
 * are read back from villagerShops.yml through shops().
 */
package me.galvedor.buyhead;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShopTest extends StandInRun
{
	/**
	 * Once per class is enough because no test here stops the web server.
	 */
	@BeforeAll
	static void publish() throws Exception
	{
		web(version());
	}

	String shops() throws Exception
	{
		return new String(Files.readAllBytes(data("villagerShops.yml").toPath()));
	}

	@Test
	void createsAShop() throws Exception
	{
		// The shop name joins all words after newshop, and the villager appears at Alex's spot 20
		// 64 20; newshop without a name and Steve without the admin node are both refused.
		String out = run("join Alex 20 64 20", "op Alex", "join Steve", "Alex /buyhead newshop Head Shop", "Alex /buyhead newshop",
				"Steve /buyhead newshop Bob", "entities");
		assertTrue(out.contains("#1 villager '[BuyHead] Head Shop' at 20.0 64.0 20.0"), out);
		assertTrue(out.contains("[Alex] [BuyHead] Successfully created a villager shop named Head Shop\n"
				+ "[Alex] [BuyHead] You must provide a name for your villager.\n[Steve] [BuyHead] You don't have the permission"), out);
		// The saved entry keeps the coordinates and the bare name, without the [BuyHead] shown on
		// the villager.
		assertTrue(shops().contains("    x: 20.0\n    y: 64.0\n    z: 20.0\n    name: Head Shop\n"), shops());
	}

	@Test
	void sellsFromAShop() throws Exception
	{
		// #2 is an ordinary villager and opens its own trade window; a click on shop #1 asks for a
		// name, a second click while waiting is refused, and the chat reply buys the head. A reply
		// after wait 299 still sells jeb_, a click left without reply through wait 300 times out,
		// and removing the buy node refuses the last click.
		String out = run("join Alex", "op Alex", "join Steve", "money Steve 20", "Alex /buyhead newshop Heads", "spawn villager 5 64 5",
				"Steve click #2", "Steve click #1", "Steve click #1", "Steve chat Notch", "wait 1", "Steve inv", "Steve click #1", "wait 299",
				"Steve chat jeb_", "Steve click #1", "wait 300", "perm Steve buyhead.player.buy false", "Steve click #1");
		assertTrue(out.contains("Steve opens the trade window of #2\n[Steve] [BuyHead] Enter the name of the player you want to get the"
				+ " head from\n[Steve] [BuyHead] You are already in a transaction\n[Steve] [BuyHead] You bought 1 head(s) from Notch"), out);
		assertTrue(out.contains("owner Notch") && out.contains("from jeb_ for $5.0 !"), out);
		// The typed names never show as chat lines, and the shop villager never opens a trade
		// window.
		assertFalse(out.contains("<Steve>") || out.contains("opens the trade window of #1"), out);
		assertTrue(out.contains("Took you too long to choose.") && out.endsWith("[Steve] [BuyHead] You don't have the permission to do this.\n"), out);
	}

	@Test
	void protectsAndDeletesAShop() throws Exception
	{
		// Fall and fire damage, a hit from villager #2 and Steve's hit leave #1 unharmed; Alex
		// must sneak before his hit kills it, and its death removes the shop from the file.
		String out = run("join Alex", "join Steve", "op Alex", "Alex /buyhead newshop Heads", "spawn villager 5 64 5", "damage #1 FALL",
				"damage #1 FIRE", "#2 hit #1", "Steve hit #1", "Alex hit #1", "Alex sneak", "Alex hit #1", "wait 1");
		assertTrue(out.contains("#1 takes no damage\n#1 takes no damage\n#1 takes no damage\n[Steve] [BuyHead] You don't have the"
				+ " permission to do this.\n#1 takes no damage\n[Alex] [BuyHead] You must be sneaking"), out);
		assertTrue(out.contains("#1 died"), out);
		assertFalse(shops().contains("Heads"), shops());
		// Reloading chunk 0 0 must not bring the deleted shop back as a new entity.
		out = type("unload 0 0", "load 0 0", "entities");
		assertFalse(out.contains("#3"), out);
	}

	@Test
	void keepsItsVillagerInPlace() throws Exception
	{
		// With spawns denied, the ordinary villager spawn is cancelled yet the shop villager still
		// appears at Alex's spot 8 64 8, and after being moved to 30 64 30 it is back in place a
		// moment later.
		String out = run("join Alex 8 64 8", "op Alex", "denyspawns", "spawn villager 1 64 1", "Alex /buyhead newshop Heads",
				"move #1 30 64 30", "wait 1", "entities");
		assertTrue(out.contains("The spawn of a villager was cancelled\n#1 villager spawned at 8.0 64.0 8.0"), out);
		assertTrue(out.contains("#1 villager '[BuyHead] Heads' at 8.0 64.0 8.0"), out);
	}

	@Test
	void lastsOverRestartsAndChunkLoads() throws Exception
	{
		// The second run, with no lines but stop, makes the third run load the shop after two
		// restarts.
		run("join Alex 8 64 8", "op Alex", "Alex /buyhead newshop Heads", "stop");
		run("stop");
		String out = run("entities", "unload 0 0", "load 0 0", "entities", "kill #1", "unload 0 0", "load 0 0",
				"join Alex", "op Alex", "Alex /buyhead reload", "entities");
		assertTrue(out.contains("#1 villager '[BuyHead] Heads' at 8.0 64.0 8.0, health 20.0\nChunk 0 0 unloaded\nChunk 0 0 loaded\n"
				+ "#1 villager '[BuyHead] Heads'"), out);
		// After #1 is killed, reload spawns a new villager #2 at the saved spot, and the file
		// still names the shop.
		assertTrue(out.endsWith("BuyHead successfully reloaded\n#2 villager '[BuyHead] Heads' at 8.0 64.0 8.0, health 20.0\n"), out);
		assertTrue(shops().contains("name: Heads"), shops());
	}
}
