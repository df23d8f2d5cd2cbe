/*
 * Stand-in for Bukkit's Entity, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.entity;

import org.bukkit.World;

public interface Entity {

    World getWorld();
}
