package com.valrevio.AdrianSR.core.command;

import com.valrevio.AdrianSR.core.main.CustomPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Class to manage all your CustomPlugin commands.
 */
public class CommandManager implements CommandExecutor, TabCompleter {

    /**
     * Keys are lower-cased command names, so lookups here ignore the case of the name a command
     * was registered with.
     */
    private final Map<String, CustomCommand> commands = new HashMap<>();

    /**
     * Creates new CommandManager instance for a CustomPlugin.
     *
     * @param customPlugin the instance of the CustomPlugin.
     */
    public CommandManager(CustomPlugin customPlugin) {
        // Every command in the plugin description is routed to this manager, even ones with no
        // CustomCommand registered yet.
        for(String commandName : customPlugin.descriptionCommands()) {
            customPlugin.getCommand(commandName).setExecutor(this);
        }
    }

    /**
     * Registers a new CustomCommand.
     *
     * @param command the CustomCommand.
     */
    public void registerCommand(CustomCommand command) {

        if(command == null) {
            throw new IllegalArgumentException("The command cannot be null!");
        }

        // Only an equal command (same name and plugin) counts as registered, so a different
        // command under the same lower-cased name passes and replaces the stored entry.
        if(isRegisterd(command)) {
            throw new UnsupportedOperationException("The command " + command.getName() + " is already registered!");
        }

        this.commands.put(command.getName().toLowerCase(), command);

    }

    /**
     * Unregisters a CustomCommand.
     *
     * @param command the CustomCommand.
     */
    public void unregisterCommand(CustomCommand command) {

        if(command == null) {
            throw new IllegalArgumentException("The command cannot be null!");
        }

        this.commands.remove(command.getName().toLowerCase());

    }

    /**
     * Checks if a CustomCommand is registered by the CommandManager.
     *
     * @param command the CustomCommand.
     *
     * @return returns true if the command is registered, false if not.
     */
    public boolean isRegisterd(CustomCommand command) {

        if(command == null) {
            return false;
        }

        String key = command.getName().toLowerCase();

        // A matching key alone is not enough; the stored command must also be equal to the given
        // one.
        if(!commands.containsKey(key) || !command.equals(commands.get(key))) {
            return false;
        }

        return true;

    }

    @Override
    public boolean onCommand(CommandSender send, Command cmd, String label, String[] args) {

        String name  = cmd.getName().toLowerCase();
        CustomCommand command = commands.get(name);

        if(command != null) {
            return command.onCommand(send, cmd, label, args);
        }

        // Returning true for names with no registered command stops Bukkit from sending the usage
        // message.
        return true;

    }

    @Override
    public List<String> onTabComplete(CommandSender send, Command cmd, String label, String[] args) {

        String name  = cmd.getName().toLowerCase();
        CustomCommand command = commands.get(name);

        if(command != null) {
            return command.onTabComplete(send, cmd, label, args);
        }

        // Returning null lets Bukkit fall back to its default completion.
        return null;

    }
}
