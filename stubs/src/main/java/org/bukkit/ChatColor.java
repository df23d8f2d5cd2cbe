/*
 * Stand-in for Bukkit's ChatColor, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit;

/**
 * Unlike Bukkit's ChatColor, an enum of the colours and formats, this class has no constants.
 */
public final class ChatColor {

    /**
     * The character that starts a colour or format code in Minecraft's text.
     */
    private static final char COLOR_CHAR = '\u00A7';

    private static final String CODES = "0123456789abcdefklmnor";

    private ChatColor() {
    }

    /**
     * Every alternate code character followed by a colour or format code becomes the real code
     * character, the code lower-cased.
     */
    public static String translateAlternateColorCodes(char alternate, String text) {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length - 1; index++) {
            char code = Character.toLowerCase(chars[index + 1]);
            if (chars[index] == alternate && CODES.indexOf(code) >= 0) {
                chars[index] = COLOR_CHAR;
                chars[index + 1] = code;
            }
        }
        return new String(chars);
    }
}
