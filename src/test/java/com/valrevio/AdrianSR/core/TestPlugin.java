/*
 * The CustomPlugin that the tests enable, plus a helper that reads a player's sent packets as text
 * and clears them. Each call therefore returns only what was sent since the previous one.
 */
package com.valrevio.AdrianSR.core;

import com.valrevio.AdrianSR.core.main.CustomPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.CraftPlayerBase;
import org.bukkit.entity.Player;

/**
 * The plugin of the tests, named by src/test/resources/plugin.yml.
 */
public class TestPlugin extends CustomPlugin {

    /**
     * The packets the player's connection got since the last call, as text.
     */
    public static List<String> sent(Player player) {
        // The cast assumes the player came from the test server's join, which records the
        // connection's packets.
        List<Object> packets = ((CraftPlayerBase) player).getConnection().getSent();
        List<String> texts = new ArrayList<>();
        for (Object packet : packets) {
            texts.add(packet.toString());
        }
        packets.clear();
        return texts;
    }
}
