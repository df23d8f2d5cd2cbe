/*
 * Stand-in for Bukkit's Listener, part of the plain stand-in of the server in stubs/: an object
 * whose @EventHandler methods get the events of their parameter's type.
 */
package org.bukkit.event;

public interface Listener {
}
