/*
 * Stand-in for Bukkit's HumanEntity, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends Entity {

    /**
     * Void here; Bukkit returns the opened InventoryView.
     */
    void openInventory(Inventory inventory);

    void closeInventory();

    /**
     * The top inventory of the open view, null when none is open (the real one returns the view).
     */
    Inventory getOpenInventory();
}
