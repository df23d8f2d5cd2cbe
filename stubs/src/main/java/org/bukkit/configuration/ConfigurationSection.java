/*
 * Stand-in for Bukkit's ConfigurationSection, part of the plain stand-in of the server in stubs/:
 * a section of a YAML file, read through paths whose parts are joined by dots.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<?, ?> values;

    /**
     * A section over the map that SnakeYAML read.
     */
    public ConfigurationSection(Map<?, ?> values) {
        this.values = values;
    }

    /**
     * The text of the value, null when there is none.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * The number, 0 when the value is missing or no number.
     */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    /**
     * The list's entries as text, an empty list when the value is missing or no list.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object entry : (List<?>) value) {
                if (entry != null) {
                    // Any non-null entry is kept as text; Bukkit's getStringList keeps only
                    // strings and primitive wrappers, so a nested list or map is dropped there.
                    list.add(entry.toString());
                }
            }
        }
        return list;
    }

    /**
     * The section at that path, null when the value is missing or no section.
     */
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    /**
     * The keys of this section, in the file's order. Only the direct keys are kept: nothing here
     * asks for deep ones.
     */
    public Set<String> getKeys(boolean deep) {
        // Bukkit's getKeys(true) also gives the dotted paths of all nested keys.
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : values.keySet()) {
            keys.add(String.valueOf(key));
        }
        return keys;
    }

    /**
     * YAML keys may be numbers: each part of the path matches a key by its text, as in Bukkit.
     */
    private Object get(String path) {
        Object value = values;
        for (String part : path.split("\\.")) {
            Object found = null;
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (String.valueOf(entry.getKey()).equals(part)) {
                        found = entry.getValue();
                    }
                }
            }
            value = found;
        }
        return value;
    }
}
