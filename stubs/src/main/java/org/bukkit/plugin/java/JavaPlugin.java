/*
 * Stand-in for Bukkit's JavaPlugin, part of the plain stand-in of the server in stubs/: the base
 * class of a plugin, which the stand-in Server loads from its plugin.yml and enables.
 */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Abstract onEnable here; Bukkit's JavaPlugin gives it an empty body.
 */
public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private ConfigurationSection config;

    /**
     * Called by the stand-in Server when it loads the plugin, before onEnable: the plugin's
     * description, its config.yml, and a command for each one its plugin.yml lists.
     */
    public final void init(PluginDescriptionFile description, ConfigurationSection config) {
        this.description = description;
        this.config = config;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? "/" + command.getKey() : usage.toString()));
        }
    }

    /**
     * Called when the server enables the plugin.
     */
    public abstract void onEnable();

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /**
     * The plugin's config.yml; an empty section when it has none.
     */
    public ConfigurationSection getConfig() {
        return config;
    }

    /**
     * The plugin's command of that name, null when its plugin.yml does not list it.
     */
    public PluginCommand getCommand(String name) {
        // Only the listed name, not the aliases or plugin-prefixed form Bukkit also accepts.
        return commands.get(name.toLowerCase());
    }
}
