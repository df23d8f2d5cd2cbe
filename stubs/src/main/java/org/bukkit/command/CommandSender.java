/*
 * Stand-in for Bukkit's CommandSender, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.command;

/**
 * Has no permission methods, unlike Bukkit's.
 */
public interface CommandSender {

    void sendMessage(String message);

    String getName();
}
