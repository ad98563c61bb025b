// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.event;

public interface Listener {
}
