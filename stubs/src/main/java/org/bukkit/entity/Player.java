/*
 * Stand-in for Bukkit's Player, part of the plain stand-in of the server in stubs/. The players of
 * a server are its version's CraftPlayer.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    UUID getUniqueId();

    boolean isOnline();
}
