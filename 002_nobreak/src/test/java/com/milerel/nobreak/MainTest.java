/*
 * Loads the compiled plugin into a new stub Server before each test and checks that breaking,
 * placing and emptying lava or water buckets are cancelled for a player with no op flag or
 * permissions, along with the exact chat line each refusal sends.
 */
package com.milerel.nobreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Set;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final Server server = new Server();
	private final Player alice = new Player("alice", false, Set.of());

	@Before
	public void load() throws Exception {
		server.load(new File("target/classes"));
	}

	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private void assertTold(Player player, String message) {
		// Consumes the oldest message, so checks run in the order the messages were sent.
		assertEquals(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + message, player.messages.remove(0));
	}

	@Test
	public void breakingIsCancelledUnlessExempt() {
		assertTrue(cancelled(new BlockBreakEvent(alice)));
		assertTold(alice, "You aren't allowed to break blocks!");
		// An op, bob, is exempt from the break rule.
		assertFalse(cancelled(new BlockBreakEvent(new Player("bob", true, Set.of()))));
	}

	@Test
	public void placingIsCancelled() {
		assertTrue(cancelled(new BlockPlaceEvent(alice)));
		assertTold(alice, "You aren't allowed to place blocks!");
	}

	@Test
	public void lavaAndWaterBucketsAreCancelled() {
		assertTrue(cancelled(new PlayerBucketEmptyEvent(alice, Material.LAVA_BUCKET)));
		assertTold(alice, "You aren't allowed to Use Lava Buckets!");
		assertTrue(cancelled(new PlayerBucketEmptyEvent(alice, Material.WATER_BUCKET)));
		// Unlike the lava line, this expected text has no "Use", so it must match the plugin's
		// wording exactly.
		assertTold(alice, "You aren't allowed to Water Buckets!");
		// Milk is neither lava nor water, so it passes and sends nothing.
		assertFalse(cancelled(new PlayerBucketEmptyEvent(alice, Material.MILK_BUCKET)));
		assertTrue(alice.messages.isEmpty());
	}
}
