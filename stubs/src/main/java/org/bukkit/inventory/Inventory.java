/*
 * Stand-in for Bukkit's Inventory, part of the plain stand-in of the server in stubs/: slots of
 * item stacks, with a holder and a title.
 */
package org.bukkit.inventory;

/**
 * A class here; Bukkit's Inventory is an interface, made through Bukkit.createInventory.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }
}
