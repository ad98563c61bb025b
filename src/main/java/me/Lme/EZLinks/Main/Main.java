/*
 * Bukkit plugin that answers a fixed set of chat commands with server links and info text taken
 * from config.yml. onEnable registers a default message for each key and writes any missing ones
 * to disk. onCommand then matches the typed label, checks the permission node for that command,
 * and sends either the configured text or NoPermMsg. Config values are read fresh on every
 * command, so after the reload command runs, later commands show edited text without a restart.
 */
package me.Lme.EZLinks.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Defaults registered with addDefault only fill keys that are absent, so values an admin has
	 * already edited in config.yml are kept.
	 */
	public void onEnable() {
		getLogger().info("Enabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
		FileConfiguration config = this.getConfig();
		config.addDefault("ConfigReloadedMsg", "&aEZLinks config has been reloaded!");
		config.addDefault("NoPermMsg", "&4You do not have permission to use this command!");
		// Each embedded \n splits the message into separate chat lines, and the '&' codes become
		// colors when the text is sent.
		config.addDefault("WebsiteLink", "&ahttp://example.com &f<-- &7(Click Here)\n&ahttp://example.com/community &f<-- &7(Click Here)");
		config.addDefault("DonateLink", "&aInsert message telling people to donate, or your donation link here.\n&ahttp://example.com/donate &f<-- &7(Click Here)");
		config.addDefault("DiscordLink", "&aInsert message with your discord info here.\n&ahttp://example.com/discord &f<-- &7(Click Here)");
		config.addDefault("StoreLink", "&ahttp://store-example.com &f<-- &7(Click Here)\n&ahttp://example.com/store &f<-- &7(Click Here)");
		config.addDefault("ForumsLink", "&ahttp://example.com/forums &f<-- &7(Click Here)\n&ahttp://example.com/forums &f<-- &7(Click Here)");
		config.addDefault("VoteLink", "&ahttp://example.com/vote &f<-- &7(Click Here)\n&ahttp://example.com/vote2 &f<-- &7(Click Here)");
		config.addDefault("YoutubeLink", "&ahttp://youtube.com &f<-- &7(Click Here)\n&ahttp://youtube.com/user &f<-- &7(Click Here)");
		config.addDefault("ApplyLink", "&fApply for staff! &ahttp://example.com/staff &f<-- &7(Click Here)\n&fApply for builder! &ahttp://example.com/builder &f<-- &7(Click Here)");
		config.addDefault("IPLink", "&aplay.example.com\nInvite your friends!");
		config.addDefault("FacebookLink", "&afacebook.com/user &f<-- &7(Click Here)\nhttp://example.com");
		config.addDefault("TwitchLink", "&ahttp://twitch.tv/user &f<-- &7(Click Here)\nhttp://twitch.tv/user!");
		config.addDefault("BlogLink", "&ahttp://example.com &f<-- &7(Click Here)\nRead our blog today!!");
		config.addDefault("TwitterLink", "&atwitter.com &f<-- &7(Click Here)\nGet updates here!");
		config.addDefault("TeamspeakLink", "&a100.200.300\nJoin our TeamSpeak server today!");
		config.addDefault("InstagramLink", "&aAdd us on Instagram!\n&7My_Instagram_Username");
		config.addDefault("SnapchatLink", "&aMy_Server_Snapchat\n&7Check out our snap stories!");


		// Order matters here: every addDefault must run before copyDefaults and saveConfig, or the
		// missing keys would not be copied into the saved file.
		config.options().copyDefaults(true);
		saveConfig();
	}
	public void onDisable() {
		getLogger().info("Disabled " + this.getDescription().getName() + " v" + this.getDescription().getVersion());
	}
	/**
	 * commandLabel is the name or alias the player actually typed, so each accepted alias needs
	 * its own equalsIgnoreCase check below. args are never read, and because every label is
	 * distinct, at most one branch runs per call.
	 */
	public boolean onCommand(CommandSender sender,Command cmd,String commandLabel, String[] args){
		// Every branch treats the sender as a Player, so these commands are player-only. Any other
		// sender, such as the console or a command block, is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage("EZLinks commands can only be used by players.");
			return true;
		}
		Player p = (Player) sender;
		// Two labels share this branch and both need ezlinks.reload. Without that permission the
		// player gets NoPermMsg, like every other branch.
		if (commandLabel.equalsIgnoreCase("ezlinksreload")|| commandLabel.equalsIgnoreCase("ezreload")){
			if (p.hasPermission("ezlinks.reload")){
				Bukkit.getPluginManager().getPlugin("EZLinks").getConfig();
				// reloadConfig re-reads config.yml from disk for the plugin registered under the
				// name EZLinks. This is what makes admin edits visible to every later getConfig
				// call.
				Bukkit.getPluginManager().getPlugin("EZLinks").reloadConfig();
				// The message is read after the reload, so a ConfigReloadedMsg that was just
				// edited appears at once.
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ConfigReloadedMsg")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}

		// The version string comes from the plugin description rather than config.yml, so this
		// reply is not configurable and uses no color codes.
		if (commandLabel.equalsIgnoreCase("ezlinksversion")|| commandLabel.equalsIgnoreCase("ezversion")){
			if (p.hasPermission("ezlinks.version")){
				p.getPlayer().sendMessage("EZ-Links Version: " + this.getDescription().getVersion());
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}

		// The help list is hard-coded and separate from the config. A link command that is added
		// or renamed elsewhere must also be updated here, or /ezhelp will not show it.
		if (commandLabel.equalsIgnoreCase("ezlinkshelp")|| commandLabel.equalsIgnoreCase("ezhelp")){
			if (p.hasPermission("ezlinks.help")){
				p.sendMessage(ChatColor.WHITE + "---------" + ChatColor.GOLD + "EZLinks Help" + ChatColor.WHITE + "---------");
				p.sendMessage(ChatColor.GREEN + "/website");
				p.sendMessage(ChatColor.GREEN + "/donate");
				p.sendMessage(ChatColor.GREEN + "/discord");
				p.sendMessage(ChatColor.GREEN + "/store");
				p.sendMessage(ChatColor.GREEN + "/forums");
				p.sendMessage(ChatColor.GREEN + "/vote");
				p.sendMessage(ChatColor.GREEN + "/youtube");
				p.sendMessage(ChatColor.GREEN + "/apply");
				p.sendMessage(ChatColor.GREEN + "/facebook");
				p.sendMessage(ChatColor.GREEN + "/snapchat");
				p.sendMessage(ChatColor.GREEN + "/instagram");
				p.sendMessage(ChatColor.GREEN + "/twitch");
				p.sendMessage(ChatColor.GREEN + "/twitter");
				p.sendMessage(ChatColor.GREEN + "/blog");
				p.sendMessage(ChatColor.GREEN + "/ip");
				p.sendMessage(ChatColor.GREEN + "/teamspeak or /ts");

			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("website")){
			if (p.hasPermission("ezlinks.website")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("WebsiteLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("donate")){
			if (p.hasPermission("ezlinks.donate")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DonateLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("discord")){
			if (p.hasPermission("ezlinks.discord")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DiscordLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("store")){
			if (p.hasPermission("ezlinks.store")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("StoreLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("forums")){
			if (p.hasPermission("ezlinks.forums")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ForumsLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("vote")){
			if (p.hasPermission("ezlinks.vote")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VoteLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("youtube")){
			if (p.hasPermission("ezlinks.youtube")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("YoutubeLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("apply")){
			if (p.hasPermission("ezlinks.apply")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ApplyLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		// The key for this command is spelled IPLink, with IP in capitals, unlike the other keys.
		if (commandLabel.equalsIgnoreCase("ip")){
			if (p.hasPermission("ezlinks.ip")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("IPLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("facebook")){
			if (p.hasPermission("ezlinks.facebook")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FacebookLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("twitter")){
			if (p.hasPermission("ezlinks.twitter")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TwitterLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("twitch")){
			if (p.hasPermission("ezlinks.twitch")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TwitchLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("blog")){
			if (p.hasPermission("ezlinks.blog")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("BlogLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		// Both /teamspeak and /ts check the same ezlinks.teamspeak node and show the same
		// TeamspeakLink text.
		if (commandLabel.equalsIgnoreCase("teamspeak") || commandLabel.equalsIgnoreCase("ts")){
			if (p.hasPermission("ezlinks.teamspeak")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TeamspeakLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		// The instagram and snapchat keys follow the same XLink naming as the others:
		// InstagramLink and SnapchatLink.
		if (commandLabel.equalsIgnoreCase("instagram")){
			if (p.hasPermission("ezlinks.instagram")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("InstagramLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}
		if (commandLabel.equalsIgnoreCase("snapchat")){
			if (p.hasPermission("ezlinks.snapchat")){
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("SnapchatLink")));
			}else{
				p.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermMsg")));
			}
		}

		// The method returns true on every path, including labels that match no branch. Bukkit
		// therefore never shows a usage message for these commands, and an unmatched label sends
		// nothing.
		return true;
	}
}
