/*
 * A MenuItem with a name and an icon, no lore and an empty click handler. Clicking it therefore
 * only has its click cancelled by ItemMenu; subclasses override onItemClick to act.
 */
package com.valrevio.AdrianSR.core.menu;

import org.bukkit.inventory.ItemStack;

/**
 * A MenuItem that does nothing when it is clicked, unless a subclass says so.
 */
public class StaticMenuItem extends MenuItem {

    /**
     * Create new StaticMenuItem instance.
     *
     * @param display_name the name of the item.
     * @param icon the icon of the item.
     */
    public StaticMenuItem(String display_name, ItemStack icon) {
        // Passing no lore arguments makes an empty array, so the shown lore is an empty list.
        super(display_name, icon);
    }

    @Override
    public void onItemClick(ItemClickEvent event) {
        // A static item only shows its icon.
    }
}
