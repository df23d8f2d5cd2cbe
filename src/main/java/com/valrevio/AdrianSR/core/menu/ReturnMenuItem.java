package com.valrevio.AdrianSR.core.menu;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Item that leader to a previous menu when you click it.
 * By default the item is a arrow with the name "§4§l<- Return".
 */
public class ReturnMenuItem extends StaticMenuItem {

    /**
     * May be null; a click then closes the menu instead of returning.
     */
    private ItemMenu return_menu;

    /**
     * Create a new ReturnMenuItem with a custom name and icon.
     *
     * @param return_menu the menu to open when the item is clicked.
     * @param name the custom name of the item.
     * @param material the custom icon of the item.
     */
    public ReturnMenuItem(ItemMenu return_menu, String name, Material material) {
        // A null material falls back to an arrow icon.
        super(name, new ItemStack((material == null) ? Material.ARROW : material));
        this.return_menu = return_menu;
    }

    /**
     * Create a new ReturnMenuItem with a custom name and icon.
     *
     * @param return_menu the menu to open when the item is clicked.
     * @param name the custom name of the item.
     * @param itemstack the custom icon of the item.
     */
    public ReturnMenuItem(ItemMenu return_menu, String name, ItemStack itemstack) {
        // The given stack is used as it is, with no arrow fallback for null.
        super(name, itemstack);
        this.return_menu = return_menu;
    }

    /**
     * Create a new ReturnMenuItem with a custom icon.
     *
     * @param return_menu the menu to open when the item is clicked.
     * @param material the custom icon of the item.
     */
    public ReturnMenuItem(ItemMenu return_menu, Material material) {
        super("§4§l<- Return", new ItemStack((material == null) ? Material.ARROW : material));
        this.return_menu = return_menu;
    }

    /**
     * Create a new ReturnMenuItem with a custom name.
     *
     * @param return_menu the menu to open when the item is clicked.
     * @param name the custom name of the item.
     */
    public ReturnMenuItem(ItemMenu return_menu, String name) {
        super(name, new ItemStack(Material.ARROW));
        this.return_menu = return_menu;
    }

    /**
     * Create a new ReturnMenuItem without a custom name and icon.
     *
     * @param return_menu the menu to open when the item is clicked.
     */
    public ReturnMenuItem(ItemMenu return_menu) {
        super("§4§l<- Return", new ItemStack(Material.ARROW));
        this.return_menu = return_menu;
    }

    /**
     * Set the menu to open when the item is clicked.
     *
     * @param return_menu the menu to open when the item is clicked.
     */
    public void setReturnMenu(ItemMenu return_menu) {
        // Null is allowed and takes effect on the next click.
        this.return_menu = return_menu;
    }

    @Override
    public void onItemClick(ItemClickEvent event) {
        // With no return menu, the click only marks the event so the menu closes.
        if(return_menu != null) {
            return_menu.open(event.getPlayer());
        } else {
            event.setWillClose(true);
        }
    }
}
