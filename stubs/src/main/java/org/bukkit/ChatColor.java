// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit;

public enum ChatColor {
	WHITE('f'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** Turns altChar into the section sign wherever a colour or format code char follows it. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i + 1 < chars.length; i++) {
			if (chars[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
