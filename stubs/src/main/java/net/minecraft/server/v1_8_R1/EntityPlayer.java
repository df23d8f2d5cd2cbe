/*
 * Stand-in for the v1_8_R1 server's EntityPlayer, part of the plain stand-in of the server in stubs/.
 */
package net.minecraft.server.v1_8_R1;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.EntityPlayerBase;

public class EntityPlayer extends EntityPlayerBase {

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        // Ignores server, world and manager, which the server's constructor uses.
        super(profile);
    }
}
