/*
 * Stand-in for Bukkit's TabCompleter, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /**
     * The completions of the last argument; null lets the server complete online player names.
     */
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
