/*
 * Stand-in for CraftBukkit's v1_8_R2 CraftWorld, part of the plain stand-in of the server in stubs/: the
 * world of a stand-in server of that version.
 */
package org.bukkit.craftbukkit.v1_8_R2;

import net.minecraft.server.v1_8_R2.WorldServer;

import org.bukkit.World;

public class CraftWorld implements World {

    /**
     * Made here; CraftBukkit passes it in.
     */
    private final WorldServer handle = new WorldServer();

    public WorldServer getHandle() {
        return handle;
    }
}
