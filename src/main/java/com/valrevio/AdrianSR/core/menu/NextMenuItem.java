package com.valrevio.AdrianSR.core.menu;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Item that leader to the next menu when you click it.
 * By default the item is a arrow with the name "Next ->".
 */
public class NextMenuItem extends StaticMenuItem {

    /**
     * May be null; a click then closes the menu instead of opening another.
     */
    private ItemMenu next_menu;

    /**
     * Create a new NextMenuItem with a custom name and icon.
     *
     * @param next_menu the next menu to open when the item is clicked.
     * @param name the custom name of the item.
     * @param material the custom icon of the item.
     */
    public NextMenuItem(ItemMenu next_menu, String name, Material material) {
        // A null material falls back to an arrow icon.
        super(name, new ItemStack(((material == null) ? Material.ARROW : material)));
        this.next_menu = next_menu;
    }

    /**
     * Create a new NextMenuItem with a custom icon.
     *
     * @param next_menu the next menu to open when the item is clicked.
     * @param material the custom icon of the item.
     */
    public NextMenuItem(ItemMenu next_menu, Material material) {
        super("§a§lNext ->", new ItemStack(((material == null) ? Material.ARROW : material)));
        this.next_menu = next_menu;
    }

    /**
     * Create a new NextMenuItem with a custom name.
     *
     * @param next_menu the next menu to open when the item is clicked.
     * @param name the custom name of the item.
     */
    public NextMenuItem(ItemMenu next_menu, String name) {
        super(name, new ItemStack(Material.ARROW));
        this.next_menu = next_menu;
    }

    /**
     * Create a new NextMenuItem without a custom name and icon.
     *
     * @param next_menu the next menu to open when the item is clicked.
     */
    public NextMenuItem(ItemMenu next_menu) {
        super("§a§lNext ->", new ItemStack(Material.ARROW));
        this.next_menu = next_menu;
    }

    /**
     * Set the next menu for the item.
     *
     * @param next_menu the next menu.
     */
    public void setNextMenu(ItemMenu next_menu) {
        // Null is allowed and takes effect on the next click.
        this.next_menu = next_menu;
    }

    @Override
    public void onItemClick(ItemClickEvent event) {
        // With no next menu, the click only marks the event so the menu closes.
        if(next_menu != null) {
            next_menu.open(event.getPlayer());
        } else {
            event.setWillClose(true);
        }
    }
}
