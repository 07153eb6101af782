// Stand-in for the game server: loads plug-ins and plays console lines to them.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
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
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final String FORMS = "Lines: join NAME [op] [PERMISSION...] | NAME break|place|hang|unhang|ignite"
			+ " | NAME bucket MATERIAL | mob unhang | unhang | ignite | NAME /COMMAND [ARGS] | /COMMAND [ARGS] | stop";
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, String> usages = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((name, command) -> {
			// Only each command's usage is read from plugin.yml; Bukkit also registers the
			// aliases.
			commands.put(name, plugin);
			usages.put(name, command.get("usage"));
		});
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		// Lookup is case-sensitive here, while Bukkit lower-cases the label before looking it up.
		JavaPlugin plugin = commands.get(words[0]);
		if (plugin == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Bukkit sends nothing for an empty usage and splits it on newlines; here it always
			// goes out as one message.
			sender.sendMessage(usages.get(words[0]).replace("<command>", words[0]));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String arg : args) {
			server.load(new File(arg));
		}
		Map<String, Player> players = new HashMap<>();
		CommandSender console = System.out::println;
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			String[] words = line.split(" +");
			Entity actor = words[0].equals("mob") ? new Entity() { } : players.get(words[0]);
			Player player = actor instanceof Player ? (Player) actor : null;
			String action = actor == null ? words[0] : words.length > 1 ? words[1] : "";
			try {
				if (line.startsWith("/") || player != null && action.startsWith("/")) {
					server.dispatch(player == null ? console : player, line.substring(line.indexOf('/') + 1));
				} else if (action.equals("join")) {
					Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
					players.put(words[1], new Player(words[1], permissions.remove("op"), permissions));
				} else if (player != null || action.matches("unhang|ignite")) {
					Event event = switch (action) {
						case "break" -> new BlockBreakEvent(player);
						case "place" -> new BlockPlaceEvent(player);
						case "bucket" -> new PlayerBucketEmptyEvent(player, Material.valueOf(words[2]));
						case "hang" -> new HangingPlaceEvent(player);
						case "unhang" -> actor == null ? new HangingBreakEvent() : new HangingBreakByEntityEvent(actor);
						case "ignite" -> new BlockIgniteEvent(player);
						default -> throw new IllegalArgumentException(action);
					};
					server.pluginManager.callEvent(event);
					System.out.println(event.isCancelled() ? "cancelled" : "allowed");
				} else {
					throw new IllegalArgumentException(line);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println(FORMS);
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}
}
