/*
 * Drives ExamplePlugin from a main method: it starts a server, enables the plugin, joins one
 * player and runs a fixed script of commands, clicks and ticks. After each action, step advances
 * the server one tick so delayed tasks, such as a scheduled menu close, can run. It then prints
 * what the player received and clears it: chat messages, the open inventory with its filled slots,
 * and the packets sent to the connection. Clearing after printing keeps each step's output to what
 * that step caused.
 */
package com.valrevio.AdrianSR.example;

import org.bukkit.Server;
import org.bukkit.craftbukkit.CraftPlayerBase;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The host's part, on the stand-in server of stubs/: it starts a server, enables ExamplePlugin,
 * lets a player use it and prints what the player got.
 */
public class ExampleServer {

    public static void main(String[] args) {
        Server server = new Server("v1_12_R1");
        server.enablePlugin("");
        Player steve = server.join("Steve");

        step(server, steve, "/menu", () -> server.dispatchCommand(steve, "menu"));
        step(server, steve, "click slot 0 (Say hello)", () -> server.click(steve, 0));
        step(server, steve, "click slot 8 (Next)", () -> server.click(steve, 8));
        step(server, steve, "click slot 0 (Return)", () -> server.click(steve, 0));
        step(server, steve, "/tab", () -> server.dispatchCommand(steve, "tab"));
        step(server, steve, "3 ticks later", () -> server.tick(3));
    }

    private static void step(Server server, Player player, String what, Runnable action) {
        action.run();
        // One tick lets a close that ItemMenu scheduled for the next tick happen before the state
        // is printed.
        server.tick(1);
        System.out.println("> " + what);
        // The cast relies on server.join returning a CraftPlayerBase, which records messages and
        // the connection's sent packets.
        CraftPlayerBase got = (CraftPlayerBase) player;
        for (String message : got.getMessages()) {
            System.out.println("  message: " + message);
        }
        got.getMessages().clear();
        Inventory open = player.getOpenInventory();
        if (open == null) {
            System.out.println("  no menu open");
        } else {
            System.out.println("  menu open: " + open.getTitle() + " (" + open.getSize() + " slots)");
            for (int slot = 0; slot < open.getSize(); slot++) {
                ItemStack item = open.getItem(slot);
                if (item != null) {
                    System.out.println("    slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                }
            }
        }
        for (Object packet : got.getConnection().getSent()) {
            System.out.println("  packet: " + packet.toString().replace("\n", "\\n"));
        }
        // Cleared so that the next step prints only its own packets.
        got.getConnection().getSent().clear();
    }
}
