// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.plugin;

public interface PluginManager {
	/** The loaded plug-in of that name, or null. */
	Plugin getPlugin(String name);
}
