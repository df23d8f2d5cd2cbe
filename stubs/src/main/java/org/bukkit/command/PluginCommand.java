/*
 * Stand-in for Bukkit's PluginCommand, part of the plain stand-in of the server in stubs/: a
 * command of a plugin's plugin.yml, run by its executor.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    /**
     * A command with that usage message, in which "<command>" stands for the typed label.
     */
    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; when it returns false, the sender gets the usage message.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        // Bukkit's PluginCommand sends nothing when the usage is empty and sends each usage line
        // as its own message; it also checks permissions first.
        if (!success) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return success;
    }

    /**
     * Completes through the executor when it is a TabCompleter; where that gives null, or there
     * is none, the names of the online players that start with the last argument.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = null;
        if (executor instanceof TabCompleter) {
            completions = ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
        }
        if (completions == null) {
            completions = new ArrayList<>();
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getName().toLowerCase().startsWith(last)) {
                    completions.add(player.getName());
                }
            }
        }
        return completions;
    }
}
