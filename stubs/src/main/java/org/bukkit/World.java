/*
 * Stand-in for Bukkit's World, part of the plain stand-in of the server in stubs/. Each version's
 * CraftWorld is one; nothing reads more of a world than its type.
 */
package org.bukkit;

/**
 * Empty, unlike Bukkit's World.
 */
public interface World {
}
