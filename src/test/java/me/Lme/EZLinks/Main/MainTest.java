/*
 * Tests the EZLinks plug-in end to end through StandInServer, which loads it from the built
 * classes and their plugin.yml. Each test runs start first, because type and dispatch need the
 * server it creates. start may write config.yml into a fresh temporary data folder before
 * enabling, then makes Steve an operator. Alex is never made an operator, so he holds only the
 * nodes a test grants him. type sends one line as the named player and returns only the replies to
 * that line.
 */
package me.Lme.EZLinks.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;
import standin.StandInServer;

/** Drives the plug-in as the stand-in server does: loaded from the built classes and plugin.yml. */
class MainTest {
	/**
	 * Pairs each command label with its config key; teamspeak and ts share TeamspeakLink, so the
	 * 17 rows name 16 distinct keys.
	 */
	static final String[][] LINKS = {{"website", "WebsiteLink"}, {"donate", "DonateLink"}, {"discord", "DiscordLink"},
			{"store", "StoreLink"}, {"forums", "ForumsLink"}, {"vote", "VoteLink"}, {"youtube", "YoutubeLink"},
			{"apply", "ApplyLink"}, {"ip", "IPLink"}, {"facebook", "FacebookLink"}, {"twitter", "TwitterLink"},
			{"twitch", "TwitchLink"}, {"blog", "BlogLink"}, {"teamspeak", "TeamspeakLink"}, {"ts", "TeamspeakLink"},
			{"instagram", "InstagramLink"}, {"snapchat", "SnapchatLink"}};
	/**
	 * The no-permission reply as a player receives it, with its colour code already turned into a
	 * section sign.
	 */
	static final String NO_PERM = "\u00A74You do not have permission to use this command!";

	@TempDir
	File dataFolder;
	StandInServer server;

	/**
	 * The config must be written before enable, because enabling reads it; passing null leaves the
	 * folder empty so the plug-in starts from its defaults.
	 */
	void start(String configYml) throws Exception {
		if (configYml != null) {
			write(configYml);
		}
		// Needs a prior build, since the plug-in class and plugin.yml are read from
		// target/classes.
		server = new StandInServer(new File("target/classes"));
		server.enable(dataFolder);
		server.dispatch("op Steve");
	}

	void write(String configYml) throws Exception {
		Files.write(new File(dataFolder, "config.yml").toPath(), configYml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The line must start with a player name and a space, or substring gets -1 and throws;
	 * clearing first and copying afterwards keep the result to this line's replies only.
	 */
	List<String> type(String line) {
		StandInServer.OnlinePlayer player = server.player(line.substring(0, line.indexOf(' ')));
		player.messages.clear();
		server.dispatch(line);
		return new ArrayList<>(player.messages);
	}

	@Test
	void enableWritesMissingDefaultsKeepsSetValuesAndLogs() throws Exception {
		List<String> logged = new ArrayList<>();
		// JavaPlugin.getLogger uses the plugin.yml name, so this handler sees the plug-in's own
		// log messages.
		Logger.getLogger("EZLinks").addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		start("NoPermMsg: '&cNo!'\n");
		// stop runs onDisable; the checks below read the file as it stands after both enable and
		// disable.
		server.dispatch("stop");
		Map<String, Object> saved = new Yaml().load(new String(Files.readAllBytes(new File(dataFolder, "config.yml").toPath()), StandardCharsets.UTF_8));
		assertEquals("&cNo!", saved.get("NoPermMsg"));
		assertEquals("&aEZLinks config has been reloaded!", saved.get("ConfigReloadedMsg"));
		for (String[] link : LINKS) {
			assertTrue(saved.get(link[1]).toString().startsWith("&"), link[1]);
		}
		// 16 link keys plus NoPermMsg and ConfigReloadedMsg make 18, so no other key may be
		// written.
		assertEquals(18, saved.size());
		assertEquals("[Enabled EZLinks v1.0, Disabled EZLinks v1.0]", logged.toString());
	}

	@Test
	void linkCommandsSendTheirOwnMessageInColour() throws Exception {
		StringBuilder config = new StringBuilder();
		for (String[] link : LINKS) {
			// Each key gets a distinct value, for example StoreLink: '&bStoreLink', so each reply
			// shows which key the command read.
			config.append(link[1]).append(": '&b").append(link[1]).append("'\n");
		}
		start(config.toString());
		for (String[] link : LINKS) {
			assertEquals("[\u00A7b" + link[1] + "]", type("Steve /" + link[0]).toString(), link[0]);
		}
		assertEquals("[" + NO_PERM + "]", type("Alex /website").toString());
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		start(null);
		// The default reply, captured before the file is edited.
		String website = type("Steve /website").get(0);
		write("ConfigReloadedMsg: '&bDone'\nWebsiteLink: '&cNew'\n");
		assertEquals("[" + NO_PERM + "]", type("Alex /ezlinksreload").toString());
		// Editing the file alone must not change the reply until a reload reads it again.
		assertEquals(website, type("Steve /website").get(0));
		assertEquals("[\u00A7bDone]", type("Steve /ezreload").toString());
		assertEquals("[\u00A7cNew]", type("Steve /website").toString());
		assertEquals("[\u00A7bDone]", type("Steve /ezlinksreload").toString());
	}

	@Test
	void versionIsThePluginYmlVersion() throws Exception {
		start(null);
		for (String label : new String[] {"ezlinksversion", "ezversion"}) {
			assertEquals("[EZ-Links Version: " + server.description.getVersion() + "]", type("Steve /" + label).toString());
		}
	}

	@Test
	void helpListsEveryLinkCommand() throws Exception {
		start(null);
		for (String label : new String[] {"ezlinkshelp", "ezhelp"}) {
			List<String> help = type("Steve /" + label);
			assertEquals("\u00A7f---------\u00A76EZLinks Help\u00A7f---------", help.get(0));
			for (String[] link : LINKS) {
				// The \b after the label stops a label from matching a longer word that merely
				// starts with it.
				assertTrue(help.stream().anyMatch(line -> line.matches("\u00A7a.*/" + link[0] + "\\b.*")), link[0]);
			}
		}
	}

	@Test
	void eachCommandChecksItsOwnNodeAndLabelsIgnoreCase() throws Exception {
		start(null);
		// Alex gets only the website node, so every other command must refuse him.
		server.player("Alex").granted.add("ezlinks.website");
		// Label matching ignores case, so /WebSite must reach the same command and give Steve's
		// reply.
		assertEquals(type("Steve /website"), type("Alex /WebSite"));
		assertEquals("[" + NO_PERM + "]", type("Alex /donate").toString());
		assertEquals("[" + NO_PERM + "]", type("Alex /ezreload").toString());
		assertEquals(type("Steve /teamspeak"), type("Steve /TS"));
		// The console holds every node, so these two refusals can come only from the sender not
		// being a player; one is expected per command.
		server.dispatch("/ezreload");
		server.dispatch("/website");
		assertEquals(2, server.console.messages.stream().filter("EZLinks commands can only be used by players."::equals).count());
	}
}
