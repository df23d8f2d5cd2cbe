/*
 * Stand-in for Bukkit's ItemStack, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    /**
     * The data value of the stack.
     */
    public short getDurability() {
        return durability;
    }

    /**
     * A copy of the stack's meta: changes reach the stack through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        // Never null, even for air, unlike Bukkit.
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        // Null throws here; Bukkit clears the meta.
        this.meta = meta.clone();
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta.clone();
        return copy;
    }
}
