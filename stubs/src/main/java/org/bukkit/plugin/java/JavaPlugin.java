// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		// Bukkit also sets the config.yml bundled in the plug-in as defaults here; this stub reads
		// only the data folder's file.
		config = new FileConfiguration();
		if (configFile.exists()) {
			config.load(configFile);
		}
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
