/*
 * Carries one click from ItemMenu to a MenuItem. The item reads who clicked and may set
 * will_close, which ItemMenu checks after onItemClick returns to decide whether to close the menu
 * one tick later.
 */
package com.valrevio.AdrianSR.core.menu;

import org.bukkit.entity.Player;

/**
 * A click on a MenuItem.
 */
public class ItemClickEvent {

    private final Player player;
    /**
     * False by default, so a click leaves the menu open unless the handler asks otherwise.
     */
    private boolean will_close;

    /**
     * Create new ItemClickEvent instance.
     *
     * @param player the player that clicked.
     */
    public ItemClickEvent(Player player) {
        this.player = player;
    }

    /**
     * Get the player that clicked.
     *
     * @return the player.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Checks if the menu will close after the click.
     *
     * @return true if the menu will close.
     */
    public boolean willClose() {
        return will_close;
    }

    /**
     * Set whether the menu closes after the click.
     *
     * @param will_close true to close the menu.
     */
    public void setWillClose(boolean will_close) {
        this.will_close = will_close;
    }
}
