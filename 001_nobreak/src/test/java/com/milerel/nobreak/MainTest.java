/*
 * Loads the compiled plugin into a new stub Server before each test, fires events through that
 * server's PluginManager and checks both the cancelled flag and the exact chat lines the actor
 * received. Alice, with no op flag or permissions, is the restricted case; ops, holders of
 * nobreak.ignore or nobreak.toggle, non-player removers and fire with no player are the allowed
 * ones. Command tests go through Server.dispatch.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * JUnit 4 builds a new test instance per method, so each test gets its own server and a fresh
	 * alice.
	 */
	private final Server server = new Server();
	private final Player alice = new Player("alice", false, Set.of());

	@Before
	public void load() throws Exception {
		// Reads plugin.yml from the compiled classes, so the main build must have run; load also
		// calls onEnable.
		server.load(new File("target/classes"));
	}

	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private void assertTold(Player player, String message) {
		// Removes the oldest message, so successive calls check messages in order; with the stub
		// colours the text begins §3[No Break] §b.
		assertEquals(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + message, player.messages.remove(0));
	}

	@Test
	public void breakingIsCancelledUnlessExemptOrToggledOff() {
		assertTrue(cancelled(new BlockBreakEvent(alice)));
		assertTold(alice, "You aren't allowed to break blocks!");
		Player op = new Player("bob", true, Set.of());
		assertFalse(cancelled(new BlockBreakEvent(op)));
		// Carol is not an op but holds nobreak.ignore, which also exempts her.
		assertFalse(cancelled(new BlockBreakEvent(new Player("carol", false, Set.of("nobreak.ignore")))));
		// Bob is an op with no toggle permission, yet the toggle works, so alice's break then
		// passes silently.
		server.dispatch(op, "nobreak toggle");
		assertFalse(cancelled(new BlockBreakEvent(alice)));
		assertTrue(alice.messages.isEmpty());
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
		assertTold(alice, "You aren't allowed to Use Water Buckets!");
		assertFalse(cancelled(new PlayerBucketEmptyEvent(alice, Material.MILK_BUCKET)));
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	public void hangingPlaceIsCancelled() {
		assertTrue(cancelled(new HangingPlaceEvent(alice)));
		assertTold(alice, "You aren't allowed to Place Hanging entities!");
	}

	@Test
	public void hangingBreakIsCancelledOnlyForPlayers() {
		assertTrue(cancelled(new HangingBreakByEntityEvent(alice)));
		assertTold(alice, "You aren't allowed to Break Hanging entities!");
		// An anonymous Entity is not a Player, and a plain HangingBreakEvent has no remover at
		// all.
		assertFalse(cancelled(new HangingBreakByEntityEvent(new Entity() { })));
		assertFalse(cancelled(new HangingBreakEvent()));
	}

	@Test
	public void ignitingIsCancelledOnlyForPlayers() {
		assertTrue(cancelled(new BlockIgniteEvent(alice)));
		assertTold(alice, "You aren't allowed to ignite fire!");
		// A null player here means fire not started by a player.
		assertFalse(cancelled(new BlockIgniteEvent(null)));
	}

	@Test
	public void nobreakCommand() {
		server.dispatch(alice, "nobreak");
		assertTold(alice, "Running NoBreak v1.0.0 by plugindev");
		server.dispatch(alice, "nobreak toggle");
		assertTold(alice, "You cannot toggle nobreak!");
		assertTrue(Main.returnIsEnabled());
		Player toggler = new Player("dave", false, Set.of("nobreak.toggle"));
		server.dispatch(toggler, "nobreak toggle");
		// Toggle replies use their own colours instead of the assertTold prefix.
		assertEquals(ChatColor.RED + "[No Break] toggled " + ChatColor.DARK_RED + "OFF", toggler.messages.remove(0));
		assertFalse(Main.returnIsEnabled());
		server.dispatch(toggler, "nobreak toggle");
		assertEquals(ChatColor.GREEN + "[No Break] toggled " + ChatColor.DARK_GREEN + "ON", toggler.messages.remove(0));
		assertTrue(Main.returnIsEnabled());
		server.dispatch(alice, "nobreak off");
		assertTold(alice, "Did you mean /nobreak toggle?");
		StringBuilder console = new StringBuilder();
		// The console is a lambda CommandSender that appends what it is sent, and it gets the
		// usage line, not the version banner.
		server.dispatch(console::append, "nobreak");
		assertEquals("/nobreak [toggle]", console.toString());
	}
}
