// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml: name, version, main class, and each command with its aliases. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	private final Map<String, List<String>> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream pluginYml) {
		yaml = new Yaml().load(pluginYml);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
		if (declared != null) {
			declared.forEach((name, command) -> {
				Object aliases = command == null ? null : command.get("aliases");
				commands.put(name, aliases == null ? Collections.<String>emptyList() : (List<String>) aliases);
			});
		}
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public Map<String, List<String>> getCommands() {
		return commands;
	}
}
