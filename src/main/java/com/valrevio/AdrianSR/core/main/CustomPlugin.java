/*
 * Base of a plugin built on this library. Enabling it creates the CommandManager that
 * CustomCommands register with, and installs one listener that forwards each inventory click to
 * the ItemMenu holding that inventory. Subclasses override onEnable, call super first, and only
 * then build their commands and menus.
 */
package com.valrevio.AdrianSR.core.main;

import com.valrevio.AdrianSR.core.command.CommandManager;
import com.valrevio.AdrianSR.core.menu.ItemMenu;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base class of a plugin that uses this library. The server enables it from the "main" entry of
 * its plugin.yml.
 */
public abstract class CustomPlugin extends JavaPlugin {

    /**
     * Null until onEnable has run.
     */
    private CommandManager command_manager;

    /**
     * Creates the plugin's CommandManager, which takes every command of its plugin.yml, and
     * registers the listener that hands inventory clicks to the ItemMenus. A plugin that overrides
     * it calls super.onEnable() first.
     */
    @Override
    public void onEnable() {
        this.command_manager = new CommandManager(this);
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onInventoryClick(InventoryClickEvent event) {
                // The menu is found through the inventory's holder, since ItemMenu.open creates
                // each inventory with the menu as its holder. Clicks in any other inventory are
                // left untouched, so the server handles them normally.
                if(event.getInventory().getHolder() instanceof ItemMenu) {
                    ((ItemMenu) event.getInventory().getHolder()).onInventoryClick(event);
                }
            }
        }, this);
    }

    /**
     * Get the names of the commands in the plugin.yml file.
     *
     * @return the command names.
     */
    public Set<String> descriptionCommands() {
        // The names are the keys of the description's commands map.
        return getDescription().getCommands().keySet();
    }

    /**
     * Get the CommandManager of the plugin.
     *
     * @return the CommandManager, or null before the plugin is enabled.
     */
    public CommandManager getCommandManager() {
        return command_manager;
    }
}
