/*
 * Contract for the tab list that one player sees: header and footer lines, real players, and fake
 * entries with a ping. Each changing method returns the tab list, so calls can chain, as in new
 * CustomTab(...).addFakePlayer(...). setup sends the header and footer once. The setters and clear
 * methods send again, and refresh sends everything again, including each fake entry.
 * splitByTabSpliter turns lines into the text of a chat JSON.
 */
package com.valrevio.AdrianSR.core.tab;

import com.valrevio.AdrianSR.core.util.TextUtils;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

/**
 * The tab list that one player sees: a header, a footer, real players and fake entries.
 * Every method that changes it returns the tab list.
 */
public interface TabList {

    /**
     * Sends the header and footer to the owner, once, when the owner is online.
     */
    TabList setup();

    /**
     * Get the player that sees the tab list.
     */
    Player getPlayer();

    /**
     * Get the header lines.
     */
    String[] getHeader();

    /**
     * Set the header lines and send the tab list again.
     */
    TabList setHeader(String[] header);

    /**
     * Get the footer lines.
     */
    String[] getFooter();

    /**
     * Set the footer lines and send the tab list again.
     */
    TabList setFooter(String[] footer);

    /**
     * Empty the header and footer and send the tab list again.
     */
    TabList clearHeaderFooter();

    /**
     * Show a player in the tab list.
     */
    TabList addPlayer(Player player);

    /**
     * Show a fake entry with a name and a ping; a name already shown is ignored.
     */
    TabList addFakePlayer(String name, int ping);

    /**
     * Remove the fake entry of a name.
     */
    TabList removeFakePlayer(String name);

    /**
     * Remove a player from the tab list.
     */
    TabList removePlayer(Player player);

    /**
     * Remove every online player from the tab list.
     */
    TabList clearPlayers();

    /**
     * Remove every fake entry.
     */
    TabList clearFakePlayers();

    /**
     * Remove the players, the fake entries, the header and the footer.
     */
    TabList clearAll();

    /**
     * Send the header and footer again and show each fake entry again with its ping.
     */
    TabList refresh();

    /**
     * Escapes lines for the text of a chat JSON and joins them, so that each line shows on a line
     * of its own.
     *
     * @param lines the lines.
     *
     * @return the escaped lines joined by the JSON escape of a line break.
     */
    default String splitByTabSpliter(String[] lines) {
        // Each line is escaped before joining with the two characters backslash and n, which a
        // JSON parser reads as a line break; escaping after the join would double that backslash.
        // Example: {"&6Example", "server"} becomes &6Example, a backslash, n, then server. An
        // empty array gives an empty string.
        return Arrays.stream(lines).map(TextUtils::escapeJson).collect(Collectors.joining("\\n"));
    }
}
