// Stand-in for a Bukkit server: loads one plug-in from its jar or classes folder, enables it, and
// lets the console and players named on it type its chat commands. Nothing else of a server is here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	public final PluginDescriptionFile description;
	public final JavaPlugin plugin;
	public final Console console = new Console();
	private final Map<String, OnlinePlayer> players = new HashMap<>();

	/** Reads plugin.yml from the jar or classes folder and loads its main class with a loader of its own. */
	public StandInServer(File code) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {code.toURI().toURL()}, StandInServer.class.getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
	}

	/** Hands the plug-in its description and data folder, registers it by name and enables it. */
	public void enable(File dataFolder) {
		plugin.init(description, dataFolder);
		Bukkit.setPluginManager(name -> name.equals(description.getName()) ? plugin : null);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** The player of that name, made on first use. */
	public OnlinePlayer player(String name) {
		return players.computeIfAbsent(name, OnlinePlayer::new);
	}

	/** Runs one console line: "op NAME", "deop NAME", "NAME /label arg...", "/label arg..." or "stop"; false once stopped. */
	public boolean dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			type(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			type(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
			player(words[1]).op = words[0].equals("op");
		} else if (words[0].equals("stop")) {
			stop();
			return false;
		}
		return true;
	}

	private void type(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, List<String>> command : description.getCommands().entrySet()) {
			if (command.getKey().equalsIgnoreCase(label) || command.getValue().stream().anyMatch(label::equalsIgnoreCase)) {
				plugin.onCommand(sender, new Command(command.getKey()), label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** Usage: StandInServer PLUGIN_JAR; the data folder is PLUGIN_NAME/ beside the jar. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File jar = new File(args[0]).getAbsoluteFile();
		StandInServer server = new StandInServer(jar);
		server.enable(new File(jar.getParentFile(), server.description.getName()));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = console.readLine()) != null;) {
			if (!server.dispatch(line)) {
				return;
			}
		}
		server.stop();
	}

	/** The server console: it holds every node but is no player. */
	public static class Console implements CommandSender {
		public final List<String> messages = new ArrayList<>();

		@Override
		public void sendMessage(String message) {
			messages.add(message);
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	}

	/** An operator holds every node; another player only the nodes granted to it. */
	public static class OnlinePlayer implements Player {
		public final String name;
		public final Set<String> granted = new HashSet<>();
		public final List<String> messages = new ArrayList<>();
		public boolean op;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			messages.add(message);
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return op || granted.contains(node);
		}

		@Override
		public Player getPlayer() {
			return this;
		}
	}
}
