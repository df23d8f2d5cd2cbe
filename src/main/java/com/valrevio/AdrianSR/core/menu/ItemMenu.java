/*
 * A fixed-size menu. setItem fills an array with one MenuItem per slot, and open builds a fresh
 * inventory from their icons on every call. onInventoryClick, reached through CustomPlugin's
 * listener, cancels the click and runs the clicked item's handler. Because the menu is the holder
 * of every inventory it opens, one menu can be open for several players at once, each with an
 * inventory of their own. Items set after open show only in inventories opened later.
 */
package com.valrevio.AdrianSR.core.menu;

import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A chest-inventory menu of clickable items. The menu holds the inventories it opens, so the click
 * listener of the CustomPlugin finds the menu of a click.
 */
public class ItemMenu implements InventoryHolder {

    private final String name;
    private final Size size;
    private final CustomPlugin plugin;
    /**
     * One entry per slot, with the length fixed by size; null means an empty slot.
     */
    private final MenuItem[] items;

    /**
     * Create new ItemMenu instance.
     *
     * @param name the title of the menu.
     * @param size the size of the menu.
     * @param plugin the instance of your CustomPlugin.
     */
    public ItemMenu(String name, Size size, CustomPlugin plugin) {
        this.name = name;
        this.size = size;
        this.plugin = plugin;
        this.items = new MenuItem[size.getSize()];
    }

    /**
     * Set the item of a slot.
     *
     * @param slot the slot.
     * @param item the item, or null to empty the slot.
     */
    public void setItem(int slot, MenuItem item) {
        // A slot outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        items[slot] = item;
    }

    /**
     * Open the menu for a player.
     *
     * @param player the player.
     */
    public void open(Player player) {
        // A new inventory on every call, so players never share one. Having the menu as holder is
        // what lets the click listener find this menu.
        Inventory inventory = Bukkit.createInventory(this, size.getSize(), name);
        for(int slot = 0; slot < items.length; slot++) {
            if(items[slot] != null) {
                // getIcon returns a copy with the name and lore applied, so the stored icon is
                // never changed.
                inventory.setItem(slot, items[slot].getIcon());
            }
        }
        player.openInventory(inventory);
    }

    /**
     * Handles a click in an inventory of the menu: the click is cancelled, so the icons never
     * move, and the clicked item, if any, gets an ItemClickEvent.
     *
     * @param event the click.
     */
    public void onInventoryClick(InventoryClickEvent event) {
        // Cancelled before any other check, so even clicks in the player's own inventory or
        // outside the window can move nothing while the menu is open.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Raw slots number the menu first and then the player's inventory, so any raw slot at or
        // past items.length is outside the menu, and -999 is a click outside the window. Example:
        // in a nine-slot menu, raw slot 9 is the first slot of the player's inventory and is
        // ignored.
        if(slot < 0 || slot >= items.length || items[slot] == null) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        ItemClickEvent click = new ItemClickEvent(player);
        items[slot].onItemClick(click);
        // Read only after the handler has run, so the handler alone decides whether the menu
        // closes.
        if(click.willClose()) {
            // Bukkit wants the inventory closed after the click, not while it is handled.
            Schedulers.scheduleSync(() -> player.closeInventory(), 1, plugin);
        }
    }

    /**
     * The sizes of a chest inventory: rows of 9 slots.
     */
    public enum Size {
        /**
         * Each size is a whole number of nine-slot rows, from one row up to six.
         */
        ONE_LINE(9), TWO_LINE(18), THREE_LINE(27), FOUR_LINE(36), FIVE_LINE(45), SIX_LINE(54);

        private final int size;

        Size(int size) {
            this.size = size;
        }

        /**
         * Get the number of slots.
         *
         * @return the number of slots.
         */
        public int getSize() {
            return size;
        }

        /**
         * Get the smallest size that holds a number of slots.
         *
         * @param slots the number of slots.
         *
         * @return the smallest size that holds them, or the largest if none does.
         */
        public static Size fit(int slots) {
            // values() is in declaration order, smallest first, so the first size that fits is the
            // smallest. Example: fit(10) passes ONE_LINE (9) and returns TWO_LINE (18); fit(0) and
            // any negative number give ONE_LINE.
            for(Size size : values()) {
                if(slots <= size.getSize()) {
                    return size;
                }
            }
            // Reached only above 54 slots: fit(100) gives SIX_LINE, which holds just 54 of them.
            return SIX_LINE;
        }
    }
}
