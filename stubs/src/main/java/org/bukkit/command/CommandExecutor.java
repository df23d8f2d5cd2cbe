/*
 * Stand-in for Bukkit's CommandExecutor, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.command;

public interface CommandExecutor {

    /**
     * Runs a command; false makes the server send the command's usage to the sender.
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
