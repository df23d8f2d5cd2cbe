package com.valrevio.AdrianSR.core.menu.Configurable;

import com.valrevio.AdrianSR.core.menu.ItemClickEvent;
import com.valrevio.AdrianSR.core.menu.ItemClickHandler;
import com.valrevio.AdrianSR.core.menu.MenuItem;
import com.valrevio.AdrianSR.core.util.TextUtils;
import com.valrevio.AdrianSR.core.util.classes.ReflectionUtils;

import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

/**
 * A Configurable MenuItem that builds the item from a configuration section.
 */
public class ConfigurableMenuItem extends MenuItem {

    private static final String CUSTOM_ITEM_NAME_PATH = "name";
    private static final String CUSTOM_ITEM_SLOT_PATH = "slot";
    private static final String CUSTOM_ITEM_MATERIAL_PATH = "material";
    private static final String CUSTOM_ITEM_DATA_PATH = "data";
    private static final String CUSTOM_ITEM_LORE_PATH = "lore";
    private static final String SPECIAL_ACTIONS = "actions";

    /**
     * Used when the material is missing or names no Material constant.
     */
    private static final Material DEFAULT_MATERIAL = Material.WOOL;

    private final int slot;
    private final List<String> special_actions;

    private ItemClickHandler click_handler;

    /**
     * Creates a new ConfigurableMenuItem instance.
     *
     * @param con the ConfigurationSection to build the MenuItem.
     */
    public ConfigurableMenuItem(ConfigurationSection con) {
        // The amount is always 1. Data is used only when it is an int, otherwise 0, and the cast
        // to short wraps values above 32767. Lore lines keep their text as written, without color
        // translation.
        super(
                TextUtils.translateColors(TextUtils.notNull(con.getString(CUSTOM_ITEM_NAME_PATH))),
                new ItemStack(
                        (ReflectionUtils.getEnumFromString(Material.class, con.getString(CUSTOM_ITEM_MATERIAL_PATH)) == null) ? DEFAULT_MATERIAL : ReflectionUtils.getEnumFromString(Material.class, con.getString(CUSTOM_ITEM_MATERIAL_PATH)),
                        1,
                        (short)((con.isInt(CUSTOM_ITEM_DATA_PATH)) ? con.getInt(CUSTOM_ITEM_DATA_PATH) : 0)
                ),
                con.getStringList(CUSTOM_ITEM_LORE_PATH).toArray(new String[con.getStringList(CUSTOM_ITEM_LORE_PATH).size()])
        );
        // A missing slot reads as 0.
        this.slot = con.getInt(CUSTOM_ITEM_SLOT_PATH);
        // A missing list reads as empty. The actions are only stored here and never run by this
        // class.
        this.special_actions = con.getStringList(SPECIAL_ACTIONS);
    }

    /**
     * Get the slot of the ConfigurableMenuItem.
     *
     * @return the slot.
     */
    public int getSlot() {
        return slot;
    }

    /**
     * Let you check the special actions defined in the ConfigurationSection.
     *
     * @return unmodifiable list of the action.
     */
    public List<String> getActions() {
        // A read-only view over the stored list, not a copy.
        return Collections.unmodifiableList(special_actions);
    }

    /**
     * Set the handler for handle the item click.
     *
     * @param click_handler the ItemClickHandler to be runned when the item is clicked.
     */
    public void setItemClickHandler(ItemClickHandler click_handler) {
        this.click_handler = click_handler;
    }

    @Override
    public void onItemClick(ItemClickEvent event) {
        // Without a handler, clicks on this item do nothing.
        if(click_handler != null) {
            click_handler.onItemClick(event);
        }
    }
}
