/*
 * Drives /buyhead through scripted server lines from StandInRun and checks the chat and saved
 * files it produces: the plugin info, help pages filtered by permission, buying heads, each
 * refusal of a purchase, free heads, and listing, adding to, removing from and reloading the
 * blacklist. The web server publishes the plugin's own version with the accounts Notch and jeb_,
 * so those names pass the account check in buyHead and any other name is answered as missing.
 */
package me.galvedor.buyhead;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends StandInRun
{
	/**
	 * Runs before each test, not once per class, because buyRefusesWrongInput stops the shared
	 * static web server with web(null) and later tests need it back.
	 */
	@BeforeEach
	void publish() throws Exception
	{
		web(version());
	}

	@Test
	void info() throws Exception
	{
		String out = run("join Steve", "Steve /buyhead");
		// The developer, version and description lines come in that order, and the version is read
		// from plugin.yml, so the check follows any release.
		assertTrue(out.contains("[Steve] [BuyHead] Developed by: Galvedor\n[Steve] [BuyHead] Version: " + version()
				+ "\n[Steve] [BuyHead] Type /buyhead help for the list of commands."), out);
	}

	@Test
	void helpListsOnlyTheCommandsThePlayerMayUse() throws Exception
	{
		// Steve is a plain player and Alex an operator, so Alex sees all seven commands over (7 +
		// 4) / 5 = 2 pages of five, while Steve sees only the general ones.
		String out = run("join Steve", "join Alex", "op Alex", "Steve /buyhead help", "Steve /buyhead help general",
				"Steve /buyhead help admin", "Alex /buyhead help all 2", "Alex /buyhead help shops", "Alex /buyhead help all 3");
		assertTrue(out.contains("[Steve] [BuyHead] /buyhead help villager - Commands to setup villager shops"), out);
		// Steve's general page is 1/1 since (2 + 4) / 5 = 1, and help admin then finds no command
		// he may use and sends the no-permission line.
		assertTrue(out.contains("Help - Category: general - Page: 1/1\n[Steve] [BuyHead] /buyhead <name> [quantity] - Buy the head"
				+ " of a player\n[Steve] [BuyHead] /buyhead help [category] [page] - Show the commands of a category\n[Steve] [BuyHead] You do"
				+ " not have any permissions in this category."), out);
		// Page 2 of all starts at index (2 - 1) * 5 = 5, which is deleteshop in the order
		// BuyHeadCommand fills its list.
		assertTrue(out.contains("[Alex] [BuyHead] Help - Category: all - Page: 2/2\n[Alex] [BuyHead] /buyhead deleteshop - Sneak"), out);
		// Exactly two unknown-command replies: shops is not one of the categories, and page 3 is
		// past the last of 2 pages.
		assertEquals(2, out.split("Alex\\] \\[BuyHead\\] Command not found").length - 1, out);
	}

	@Test
	void buysHeads() throws Exception
	{
		// With the default price of 5 per head, 2 heads cost 10 out of Steve's 12 and leave 2.
		String out = run("join Steve", "money Steve 12", "Steve /buyhead Notch 2", "Steve inv");
		assertTrue(out.contains("[Steve] [BuyHead] You bought 2 head(s) from Notch for $10.0 !"), out);
		// The lore holds the purchase date and time, so only its fixed ends are checked.
		assertTrue(out.contains("[Steve slot 0] SKULL_ITEM:3 x2 name 'Head of Notch' lore [Bought the "), out);
		assertTrue(out.contains(" by Steve] owner Notch\n[Steve] balance $2.0"), out);
	}

	@Test
	void buyRefusesWrongInput() throws Exception
	{
		// jeb_ is written in lower case so that buying JEB_ tests the case-blind blacklist match.
		Files.write(data("blacklist.yml").toPath(), "blacklist: [jeb_]\n".getBytes());
		// x fails to parse and 0 is below 1, each giving the quantity message; three arguments
		// exceed the two a purchase takes; Nobody is not published; 7 pays for one head at 5 but
		// not for two; after fill the inventory has no empty slot.
		String out = run("join Steve", "money Steve 7", "Steve /buyhead Notch x", "Steve /buyhead Notch 0", "Steve /buyhead Notch 1 2",
				"Steve /buyhead JEB_", "Steve /buyhead Nobody", "Steve /buyhead Notch 2", "Steve fill", "Steve /buyhead Notch");
		for (String message : new String[] {"The quantity must be a natural number.\n[Steve] [BuyHead] The quantity must be",
				"Command not found.", "It is forbidden to buy JEB_'s head.", "The player Nobody doesn't exist.",
				"You don't have enough money, heads cost $5.0 per head.", "Your inventory is full"})
			assertTrue(out.contains("[Steve] [BuyHead] " + message), out);
		// With no web server the lookup cannot connect, and buyHead answers with the Mojang error.
		web(null);
		out = run("join Steve", "money Steve 7", "Steve /buyhead Notch");
		assertTrue(out.contains("[Steve] [BuyHead] An error happened during the verification with Mojang's servers."), out);
	}

	@Test
	void freeHeadsForPlayersAllowedThem() throws Exception
	{
		// The freehead node makes the price 0, so Steve buys three heads with no money and keeps a
		// balance of 0.
		String out = run("join Steve", "perm Steve buyhead.admin.freehead true", "Steve /buyhead Notch 3", "Steve inv");
		assertTrue(out.contains("You bought 3 head(s) from Notch for $0.0 !") && out.contains("balance $0.0"), out);
	}

	@Test
	void showsTheBlacklist() throws Exception
	{
		Files.write(data("blacklist.yml").toPath(), "blacklist: [jeb_, Notch]\n".getBytes());
		String out = run("join Alex", "op Alex", "Alex /buyhead blacklist");
		assertTrue(out.contains("[Alex] [BuyHead] Blacklist [2] :\n[Alex] [BuyHead] jeb_, Notch"), out);
	}

	@Test
	void addsToTheBlacklist() throws Exception
	{
		// The second add differs only in case and is refused as present, Steve lacks the admin
		// node, and two names exceed the two arguments blacklist takes.
		String out = run("join Alex", "op Alex", "join Steve", "Alex /buyhead blacklist Notch", "Alex /buyhead blacklist notch",
				"Steve /buyhead blacklist jeb_", "Alex /buyhead blacklist a b");
		assertTrue(out.contains("[Alex] [BuyHead] Notch added to the blacklist.\n[Alex] [BuyHead] The head of notch is already"), out);
		assertTrue(out.contains("[Steve] [BuyHead] You don't have the permission") && out.contains("[Alex] [BuyHead] Command not found"), out);
		// Only the first add reaches the file, in its first spelling.
		assertEquals("blacklist:\n- Notch\n", new String(Files.readAllBytes(data("blacklist.yml").toPath())));
	}

	@Test
	void removesFromTheBlacklist() throws Exception
	{
		Files.write(data("blacklist.yml").toPath(), "blacklist: [jeb_, Notch]\n".getBytes());
		// Removal ignores case: NOTCH removes Notch, the second try finds nothing, and whitelist
		// without a name asks for arguments.
		String out = run("join Alex", "op Alex", "Alex /buyhead whitelist NOTCH", "Alex /buyhead whitelist Notch", "Alex /buyhead whitelist");
		assertTrue(out.contains("[Alex] [BuyHead] NOTCH removed from the blacklist.\n[Alex] [BuyHead] Notch is not in the blacklist."
				+ "\n[Alex] [BuyHead] Some arguments are missing"), out);
		assertEquals("blacklist:\n- jeb_\n", new String(Files.readAllBytes(data("blacklist.yml").toPath())));
	}

	@Test
	void reloadsFromDisk() throws Exception
	{
		// The first run starts the server, so the files written below change nothing until the
		// reload typed on that same server.
		run();
		Files.write(data("config.yml").toPath(), "pricePerHead: 1\n".getBytes());
		Files.write(data("blacklist.yml").toPath(), "blacklist: [Notch]\n".getBytes());
		// Steve has only 1, so buying jeb_ proves the reloaded price of 1, and the refusal of
		// Notch proves the reloaded blacklist.
		String out = type("join Alex", "op Alex", "join Steve", "money Steve 1", "Steve /buyhead reload", "Alex /buyhead reload",
				"Steve /buyhead Notch", "Steve /buyhead jeb_");
		assertTrue(out.contains("[Steve] [BuyHead] You don't have the permission to do this.\n[Alex] [BuyHead] BuyHead successfully reloaded"), out);
		assertTrue(out.contains("It is forbidden to buy Notch's head.") && out.contains("from jeb_ for $1.0 !"), out);
		assertFalse(out.contains("Bought"), out);
	}
}
