// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Called by the server that loads the plug-ins. */
	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}
}
