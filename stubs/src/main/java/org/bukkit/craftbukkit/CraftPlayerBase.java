/*
 * Part of the plain stand-in of the server in stubs/: what the players of every version share.
 * Each version's CraftPlayer extends it and adds its EntityPlayer. A player keeps what it was
 * sent (chat messages, packets) and the inventory it has open, for a test or the example to read.
 */
package org.bukkit.craftbukkit;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.PlayerConnection;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class CraftPlayerBase implements Player {

    private final String name;
    private final UUID unique_id;
    private final World world;
    private final PlayerConnection connection = new PlayerConnection();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private volatile boolean online = true;
    private Inventory open_inventory;

    /**
     * An online player in that world, with the offline-mode UUID of its name.
     */
    protected CraftPlayerBase(String name, World world) {
        this.name = name;
        this.unique_id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return unique_id;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void openInventory(Inventory inventory) {
        // No open or close event reaches the listeners here, unlike on a Bukkit server.
        this.open_inventory = inventory;
    }

    @Override
    public void closeInventory() {
        this.open_inventory = null;
    }

    @Override
    public Inventory getOpenInventory() {
        // Null when nothing is open; Bukkit's getOpenInventory gives an InventoryView, the
        // player's own one when nothing else is open.
        return open_inventory;
    }

    /**
     * The chat messages the player got, in order.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * The player's connection, which keeps the packets it was sent.
     */
    public PlayerConnection getConnection() {
        return connection;
    }

    /**
     * Called by the stand-in Server when the player leaves: this object stays offline for good.
     */
    public void quit() {
        online = false;
        open_inventory = null;
    }
}
