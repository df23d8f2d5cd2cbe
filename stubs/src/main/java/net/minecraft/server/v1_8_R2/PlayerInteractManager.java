/*
 * Stand-in for the v1_8_R2 server's PlayerInteractManager, part of the plain stand-in of the server in
 * stubs/: an EntityPlayer needs one; nothing here reads it.
 */
package net.minecraft.server.v1_8_R2;

public class PlayerInteractManager {

    /**
     * Ignores the world, which the server's manager keeps.
     */
    public PlayerInteractManager(WorldServer world) {
    }
}
