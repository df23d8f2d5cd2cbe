/*
 * Stand-in for CraftBukkit's v1_8_R3 CraftPlayer, part of the plain stand-in of the server in stubs/: a
 * player of a stand-in server of that version, with its EntityPlayer on the player's connection.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.craftbukkit.CraftPlayerBase;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class CraftPlayer extends CraftPlayerBase {

    private final EntityPlayer handle;

    public CraftPlayer(String name, CraftWorld world) {
        super(name, world);
        // Built here; CraftBukkit's CraftPlayer is handed the EntityPlayer the server made.
        this.handle = new EntityPlayer(MinecraftServer.getServer(), world.getHandle(), new GameProfile(getUniqueId(), name), new PlayerInteractManager(world.getHandle()));
        this.handle.playerConnection = getConnection();
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
