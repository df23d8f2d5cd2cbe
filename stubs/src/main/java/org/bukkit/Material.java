/*
 * Stand-in for Bukkit's Material of a 1.8 to 1.12 server, part of the plain stand-in of the server
 * in stubs/. It holds only the materials that the library, its example and its tests name, with
 * their real ids.
 */
package org.bukkit;

public enum Material {
    STONE(1), LOG(17), WOOL(35), FURNACE(61), BURNING_FURNACE(62), JUNGLE_DOOR(195), ARROW(262),
    DIAMOND(264), PAPER(339), MONSTER_EGG(383), EMERALD(388), JUNGLE_DOOR_ITEM(429);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The material of that name, in any case and with spaces for underscores; null when none.
     */
    public static Material matchMaterial(String name) {
        // A number gives null here; Bukkit's matchMaterial of those versions also accepts numeric
        // ids.
        String wanted = name.toUpperCase().replace(' ', '_');
        for (Material material : values()) {
            if (material.name().equals(wanted)) {
                return material;
            }
        }
        return null;
    }
}
