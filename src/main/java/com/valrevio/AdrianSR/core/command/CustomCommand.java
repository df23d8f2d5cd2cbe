package com.valrevio.AdrianSR.core.command;

import com.valrevio.AdrianSR.core.exceptions.IllegalCommandException;
import com.valrevio.AdrianSR.core.exceptions.UnknownCommandException;
import com.valrevio.AdrianSR.core.main.CustomPlugin;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Class use to create a command.
 */
public abstract class CustomCommand implements CommandExecutor, TabCompleter {

    private final String command;
    private final CustomPlugin plugin;

    /**
     * Create new CustomCommand instance.
     *
     * @param command the name of the command.
     * @param plugin the instance of your CustomPlugin.
     * @param auto_register true if you want to auto register the command.
     *
     * @throws IllegalCommandException if the command is null or empty.
     * @throws IllegalArgumentException if the plugin is null.
     * @throws UnknownCommandException if the command is not registered in the plugin.yml file.
     */
    public CustomCommand(String command, CustomPlugin plugin, boolean auto_register) throws IllegalCommandException, IllegalArgumentException, UnknownCommandException {

    	// An empty name is rejected the same way as null.
    	if(command == null || command.isEmpty()) {
    		throw new IllegalCommandException("The command cannot be null!");
    	}
    	
    	if(plugin == null) {
    		throw new IllegalArgumentException("The plugin cannot be null!");
    	}
    	
    	this.command = command;
    	this.plugin = plugin;
    	
    	// An exact, case-sensitive match against the description commands. It runs before
    	// registration, so an unknown command is never registered.
    	if(!plugin.descriptionCommands().contains(command)) {
    		throw new UnknownCommandException("The command '" + command + "' is not registered in the plugin.yml file!");
    	}
    	
    	// With no CommandManager on the plugin yet, auto registration is skipped silently and the
    	// caller must register the command later.
    	if(auto_register && plugin.getCommandManager() != null) {
    		plugin.getCommandManager().registerCommand(this);
    	}

    }

    @Override
    public abstract boolean onCommand(CommandSender send, Command cmd, String label, String[] args);

    @Override
    public abstract List<String> onTabComplete(CommandSender sender, Command komenda, String label, String[] args);

    /**
     * Get name of the command.
     *
     * @return the name of the command.
     */
    public String getName() {
        return command;
    }

    /**
     * Get instance of the plugin.
     *
     * @return instance of the CustomPlugin.
     */
    public CustomPlugin getPlugin() {
        return plugin;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CustomCommand)) {
            return false;
        }
        CustomCommand other = (CustomCommand) obj;
        // Names are compared case-sensitively here, while the manager keys them lower-cased.
        if (!other.getName().equals(this.getName())) {
            return false;
        }
        if (!other.getPlugin().equals(plugin)) {
            return false;
        }
        return true;
    }
}
