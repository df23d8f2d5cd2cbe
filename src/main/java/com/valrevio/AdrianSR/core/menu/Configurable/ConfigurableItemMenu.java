package com.valrevio.AdrianSR.core.menu.Configurable;

import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.menu.ItemMenu;
import com.valrevio.AdrianSR.core.util.TextUtils;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A Configurable ItemMenu that builds the itemMenu from a configuration section.
 */
public class ConfigurableItemMenu extends ItemMenu {

    private static final String CUSTOM_MENU_NAME_PATH = "name";
    private static final String CUSTOM_MENU_SIZE_PATH = "size";
    private static final String CUSTOM_MENU_ITEMS_PATH = "Menu-Items";

    /**
     * Creates a new ConfigurableItemMenu instance.
     *
     * @param section the ConfigurationSection to build the ItemMenu.
     * @param plugin the instance of your CustomPlugin.
     */
    public ConfigurableItemMenu(ConfigurationSection section, CustomPlugin plugin) {
        // The name goes through notNull before its colors are translated. A missing size reads as
        // 0 from getInt and is passed to Size.fit as is.
        super(TextUtils.translateColors(TextUtils.notNull(section.getString(CUSTOM_MENU_NAME_PATH))), Size.fit(section.getInt(CUSTOM_MENU_SIZE_PATH)), plugin);
        loadItems(section);
    }

    /**
     * Load the items from the ConfigurationSection.
     *
     * @param section the ConfigurationSection.
     */
    public void loadItems(ConfigurationSection section) {

        // Without a "Menu-Items" section the menu keeps no configured items.
        ConfigurationSection items_section = section.getConfigurationSection(CUSTOM_MENU_ITEMS_PATH);

        if(items_section == null) {
            return;
        }

        // Only direct child keys are read, and children that are not sections are skipped.
        for(String key : items_section.getKeys(false)) {
            ConfigurationSection item_sc = items_section.getConfigurationSection(key);
            if(item_sc != null) {
                ConfigurableMenuItem menu_item = new ConfigurableMenuItem(item_sc);
                // Each item goes in the slot from its own config, so two items with the same slot
                // both write to that slot.
                this.setItem(menu_item.getSlot(), menu_item);
            }
        }

    }
}
