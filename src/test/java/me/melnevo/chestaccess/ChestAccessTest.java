package me.melnevo.chestaccess;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.bukkit.OfflinePlayer;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class ChestAccessTest
{
	static final Logger LOG = Logger.getLogger("Minecraft");
	/**
	 * The separator turns each later piece into a grant, so the script ends "...look steve 1 2 3",
	 * "perm steve chestaccess.help", and so on up to chestaccess.amount.2, which caps steve at two
	 * chests; chests stand at 1 2 3 and 4 5 6, and steve looks at the first.
	 */
	static final String STEVE = String.join("\nperm steve chestaccess.", "join steve\njoin alex\nblock 1 2 3 CHEST\nblock 4 5 6 CHEST\nlook steve 1 2 3",
			"help", "setchest", "givechest", "chest", "chestlist", "delchest", "amount.2");

	static
	{
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler()
		{
			public void publish(LogRecord r)
			{
				System.out.println(r.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
	}

	@Before
	public void clean() throws Exception
	{
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins))
		{
			// Reverse order reaches files before the folders holding them, since File.delete
			// cannot remove a folder that still has entries.
			Files.walk(plugins).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/**
	 * stdout is put back in finally even if main throws, while standard input is left on the spent
	 * script; an empty args string passes no arguments, and "vault" passes one, which registers an
	 * economy.
	 */
	static String run(String args, String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true));
		try
		{
			StandInServer.main(args.isEmpty() ? new String[0] : new String[] {args});
		} finally
		{
			System.setOut(stdout);
		}
		return out.toString();
	}

	static int count(String out, String text)
	{
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "x,x"
		// split on "x" gives three pieces, hence 2.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	static FileConfiguration yml(String file)
	{
		return YamlConfiguration.loadConfiguration(new File("plugins/ChestAccess", file));
	}

	static List<String> chests(String player)
	{
		// Records are keyed by the offline-mode id derived from the name, so the list sits at
		// "<id>.chests"; a player without a record gives an empty list.
		return yml("data.yml").getStringList(OfflinePlayer.offlineId(player) + ".chests");
	}

	@Test
	public void enablingKeepsTheEconomyOnlyWithVault() throws Exception
	{
		assertFalse(run("vault").contains("Vault not found"));
		assertTrue(yml("config.yml").getBoolean("economy_enabled"));
		// Deletes the first run's config.yml so that the run without Vault writes a fresh one.
		clean();
		assertTrue(run("").contains("Vault not found!"));
		assertFalse(yml("config.yml").getBoolean("economy_enabled"));
	}

	@Test
	public void chestAccessAndCaShowTheHelp() throws Exception
	{
		// The help is printed once for /chestaccess and once for its alias /ca.
		assertEquals(2, count(run("", STEVE, "steve /chestaccess", "steve /ca"), "[steve] /Chestlist"));
	}

	@Test
	public void setChestStoresTheChest() throws Exception
	{
		assertTrue(run("", STEVE, "steve /setchest home").contains("[steve] Chest Created"));
		assertEquals("[home]", chests("steve").toString());
		// The chest's coordinates are stored under the player's id and the chest name; z is 3 from
		// the looked-at block 1 2 3.
		assertEquals(3.0, yml("data.yml").getDouble(OfflinePlayer.offlineId("steve") + ".home.z"), 0);
	}

	@Test
	public void giveChestAndGcStoreTheChestForTheOtherPlayer() throws Exception
	{
		// alex quits before the last /gc, so a player who has played before but is offline can
		// still be given a chest.
		String out = run("", STEVE, "steve /givechest alex box", "steve /gc alex bag", "quit alex", "steve /gc alex old");
		assertTrue(out.contains("[steve] Chest Created with the name: box for: alex"));
		assertTrue(out.contains("[alex] A chest has been created for you! Use /Chest bag"));
		assertEquals("[box, bag, old]", chests("alex").toString());
		assertEquals("[]", chests("steve").toString());
	}

	@Test
	public void chestOpensTheNamedChest() throws Exception
	{
		// steve is looking at 4 5 6 when he opens home, so the open has to use the stored 1 2 3
		// rather than his current target.
		String out = run("", STEVE, "steve /setchest home", "look steve 4 5 6", "steve /setchest mine", "steve /chest home");
		assertEquals(1, count(out, "[steve] opens 1 2 3"));
		assertFalse(out.contains("opens 4 5 6"));
	}

	@Test
	public void chestListListsTheChests() throws Exception
	{
		assertTrue(run("", STEVE, "steve /setchest home", "steve /chestlist").contains("[steve] You have the following chests: \n[steve] -home\n"));
	}

	@Test
	public void delChestRemovesTheChest() throws Exception
	{
		String out = run("", STEVE, "steve /setchest home", "steve /delchest home", "steve /chestlist");
		assertTrue(out.contains("[steve] Chest removed!"));
		assertFalse(out.contains("-home"));
		assertEquals("[]", chests("steve").toString());
		// After removal neither the list entry nor the chest's coordinate section remains.
		assertFalse(yml("data.yml").contains(OfflinePlayer.offlineId("steve") + ".home"));
	}

	@Test
	public void aChestSetBeforeARestartOpensAfterIt() throws Exception
	{
		// There is no clean between the two runs, so the second server starts from the data.yml
		// the first one left behind.
		run("", STEVE, "steve /setchest home");
		assertTrue(run("", STEVE, "steve /chest home").contains("[steve] opens 1 2 3"));
	}

	@Test
	public void helpShowsPricesAndGiveChestByPermission() throws Exception
	{
		// alex holds only the help node, and steve gains economybypass before his listing; across
		// both listings with Vault each price appears once and only steve sees /GiveChest, and
		// without Vault no prices are shown.
		String out = run("vault", STEVE, "perm alex chestaccess.help", "alex /ca", "perm steve chestaccess.economybypass", "steve /ca");
		assertEquals(1, count(out, "Costs $10.0"));
		assertEquals(1, count(out, "Costs $5.0"));
		assertFalse(out.contains("[alex] /GiveChest"));
		assertTrue(out.contains("[steve] /GiveChest"));
		assertFalse(run("", STEVE, "steve /ca").contains("Costs"));
	}

	@Test
	public void chestLimitComesFromPermissions() throws Exception
	{
		// steve's amount.2 lets a and b through and refuses c until chestaccess.unlimited is
		// added. alex holds setchest but no amount node, so his limit is 0 and a is refused;
		// amount.unlimited then lets b through, and c still passes after amount.1 is added,
		// leaving [b, c].
		String out = run("", STEVE, "steve /setchest a", "steve /setchest b", "steve /setchest c", "perm steve chestaccess.unlimited", "steve /setchest c",
				"perm alex chestaccess.setchest", "look alex 1 2 3", "alex /setchest a", "perm alex chestaccess.amount.unlimited", "alex /setchest b",
				"perm alex chestaccess.amount.1", "alex /setchest c");
		assertTrue(out.contains("[steve] You can only have 2 chests!"));
		assertEquals("[a, b, c]", chests("steve").toString());
		assertTrue(out.contains("[alex] You can only have 0 chests!"));
		assertEquals("[b, c]", chests("alex").toString());
	}

	@Test
	public void settingNeedsAChestAndAFreeName() throws Exception
	{
		// Covers a name repeated by the same owner and by the receiver of a gift, a trapped chest
		// counting as a chest, giving a chest to oneself with /gc, and a stone block being
		// refused.
		String out = run("", STEVE, "steve /setchest home", "steve /setchest home", "block 4 5 6 TRAPPED_CHEST", "look steve 4 5 6", "steve /setchest trap",
				"steve /givechest alex trap", "steve /givechest alex trap", "steve /gc steve t", "steve /chest t", "block 4 5 6 STONE", "steve /givechest alex stone");
		assertEquals(2, count(out, "already in use"));
		assertEquals(2, count(out, "must be looking at a chest"));
		assertTrue(out.contains("[steve] opens 4 5 6"));
		assertEquals("[home, t]", chests("steve").toString());
		assertEquals("[trap]", chests("alex").toString());
	}

	@Test
	public void economyChargesFromTheBalance() throws Exception
	{
		// With 19 in the bank, setting home costs 10 and leaves 9, so b is refused; opening home
		// costs 5 and leaves 4, so the second open is refused; after economybypass the open and
		// setting b are free, giving two opens and [home, b].
		String out = run("vault", STEVE, "money steve 19", "steve /setchest home", "steve /setchest b", "steve /chest home", "steve /chest home",
				"perm steve chestaccess.economybypass", "steve /chest home", "steve /setchest b");
		assertEquals(1, count(out, "$10.0 has been deducted"));
		assertEquals(1, count(out, "money to set"));
		assertEquals(1, count(out, "$5.0 has been deducted"));
		assertEquals(1, count(out, "money to open"));
		assertEquals(2, count(out, "[steve] opens 1 2 3"));
		assertEquals("[home, b]", chests("steve").toString());
	}

	@Test
	public void chestAndDelChestRefuseUnknownOrMovedChests() throws Exception
	{
		// Both commands refuse the unknown name; once the block at 1 2 3 turns to air, the saved
		// chest is reported as moved, nothing opens, and the record is kept.
		String out = run("", STEVE, "steve /setchest home", "steve /chest nope", "steve /delchest nope", "block 1 2 3 AIR", "steve /chest home");
		assertEquals(2, count(out, "[steve] Invalid chest name!"));
		assertTrue(out.contains("location has moved"));
		assertFalse(out.contains("opens"));
		assertEquals("[home]", chests("steve").toString());
	}

	@Test
	public void commandsRefuseBadCalls() throws Exception
	{
		// alex holds no permissions, so each of his six commands is refused; bob never joined or
		// quit, so he has not played before and cannot be given a chest.
		String out = run("", STEVE, "steve /setchest", "steve /givechest alex", "steve /chest", "steve /delchest", "alex /chestaccess", "alex /setchest a",
				"alex /givechest steve a", "alex /chest a", "alex /chestlist", "alex /delchest a", "console /chestlist", "steve /givechest bob box");
		assertTrue(out.contains("/setchest [chest name]"));
		assertTrue(out.contains("/givechest [Target Player]"));
		assertTrue(out.contains("/chest [chest name]!"));
		assertTrue(out.contains("specify a chest to remove"));
		assertEquals(6, count(out, "[alex] You do not hav"));
		assertTrue(out.contains("[console] You must be a player"));
		assertTrue(out.contains("invalid player name"));
		assertEquals("[]", chests("bob").toString());
	}
}
