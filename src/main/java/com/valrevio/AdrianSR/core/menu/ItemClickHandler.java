package com.valrevio.AdrianSR.core.menu;

/**
 * Interface used to handle Menu Items click event.
 */
public interface ItemClickHandler {

    /**
     * Called when a Menu Item is clicked.
     *
     * @param event the ItemClickEvent instance.
     */
    void onItemClick(ItemClickEvent event);

}
