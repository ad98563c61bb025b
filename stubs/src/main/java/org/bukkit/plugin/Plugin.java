// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void reloadConfig();
}
