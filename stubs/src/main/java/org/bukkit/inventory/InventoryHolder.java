/*
 * Stand-in for Bukkit's InventoryHolder, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.inventory;

/**
 * Lacks Bukkit's getInventory method.
 */
public interface InventoryHolder {
}
