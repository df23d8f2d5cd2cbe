/*
 * Static text helpers: '&' color translation for a line or a list, escaping for text inside a JSON
 * string, and a null-to-empty guard.
 */
package com.valrevio.AdrianSR.core.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Utilities for texts.
 */
public class TextUtils {

    /**
     * Translates the '&' color codes of a text into Minecraft's color codes.
     *
     * @param text the text.
     *
     * @return the translated text.
     */
    public static String translateColors(String text) {
        // Only an '&' followed by a valid color or format code is replaced; any other '&' stays as
        // written.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Translates the '&' color codes of every line.
     *
     * @param lines the lines.
     *
     * @return a new list of the translated lines.
     */
    public static List<String> translateColors(List<String> lines) {
        // A new list is built, so the caller's list is left unchanged.
        List<String> translated = new ArrayList<>();
        for(String line : lines) {
            translated.add(translateColors(line));
        }
        return translated;
    }

    /**
     * Escapes the backslashes and double quotes of a text, so that it can stand in a JSON string.
     *
     * @param text the text.
     *
     * @return the escaped text.
     */
    public static String escapeJson(String text) {
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslash added for each quote. Example: a"b becomes a\"b, and a\b becomes a\\b.
        // Line breaks and other control characters are not escaped.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Get a text that is never null.
     *
     * @param text the text.
     *
     * @return the text, or an empty text if it is null.
     */
    public static String notNull(String text) {
        return (text == null) ? "" : text;
    }
}
