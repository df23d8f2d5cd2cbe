/*
 * The base of every menu entry. It keeps a name, an icon and lore lines, and builds the stack a
 * menu shows. Subclasses decide what a click does in onItemClick, which ItemMenu calls with an
 * ItemClickEvent.
 */
package com.valrevio.AdrianSR.core.menu;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An item of an ItemMenu.
 */
public abstract class MenuItem {

    private final String display_name;
    private final ItemStack icon;
    private final String[] lore;

    /**
     * Create new MenuItem instance.
     *
     * @param display_name the name of the item.
     * @param icon the icon of the item.
     * @param lore the lore lines of the item.
     */
    public MenuItem(String display_name, ItemStack icon, String... lore) {
        this.display_name = display_name;
        this.icon = icon;
        this.lore = lore;
    }

    /**
     * Get the icon as a menu shows it.
     *
     * @return a copy of the icon with the name and the lore lines of the item.
     */
    public ItemStack getIcon() {
        // Cloned first, so the stored icon keeps no name or lore and serves every later open
        // unchanged.
        ItemStack shown = icon.clone();
        ItemMeta meta = shown.getItemMeta();
        meta.setDisplayName(display_name);
        // The lines are set as given, without translating '&' codes. An empty lore array gives an
        // empty list.
        meta.setLore(Arrays.asList(lore));
        shown.setItemMeta(meta);
        return shown;
    }

    /**
     * Called when the item is clicked in a menu.
     *
     * @param event the ItemClickEvent instance.
     */
    public abstract void onItemClick(ItemClickEvent event);
}
