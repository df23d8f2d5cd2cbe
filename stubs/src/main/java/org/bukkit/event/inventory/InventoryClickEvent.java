/*
 * Stand-in for Bukkit's InventoryClickEvent, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    private final HumanEntity who_clicked;
    private final Inventory inventory;
    private final int raw_slot;
    private boolean cancelled;

    /**
     * A click of that player on that raw slot of the view whose top inventory is given.
     */
    public InventoryClickEvent(HumanEntity who_clicked, Inventory inventory, int raw_slot) {
        // Bukkit's constructor takes the view, slot type, raw slot, click and action instead.
        this.who_clicked = who_clicked;
        this.inventory = inventory;
        this.raw_slot = raw_slot;
    }

    public HumanEntity getWhoClicked() {
        return who_clicked;
    }

    /**
     * The top inventory of the clicked view.
     */
    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return raw_slot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
