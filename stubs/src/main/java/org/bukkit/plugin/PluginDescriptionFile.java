/*
 * Stand-in for Bukkit's PluginDescriptionFile, part of the plain stand-in of the server in stubs/:
 * what a plugin's plugin.yml says.
 */
package org.bukkit.plugin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginDescriptionFile {

    private final String main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    /**
     * Reads the map that SnakeYAML made of a plugin.yml.
     */
    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<?, ?> yaml) {
        // A missing main or name passes here; Bukkit throws InvalidDescriptionException.
        this.main = (String) yaml.get("main");
        Map<?, ?> listed = (Map<?, ?>) yaml.get("commands");
        if (listed != null) {
            for (Map.Entry<?, ?> command : listed.entrySet()) {
                Map<String, Object> properties = (Map<String, Object>) command.getValue();
                commands.put(String.valueOf(command.getKey()), properties == null ? Collections.<String, Object>emptyMap() : properties);
            }
        }
    }

    /**
     * The name of the plugin's main class.
     */
    public String getMain() {
        return main;
    }

    /**
     * The commands by name, each with its properties (usage, description, ...).
     */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }
}
