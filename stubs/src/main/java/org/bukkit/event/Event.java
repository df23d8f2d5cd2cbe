/*
 * Stand-in for Bukkit's Event, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.event;

public abstract class Event {
}
