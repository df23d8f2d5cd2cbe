/*
 * Stand-in for the v1_8_R1 server's EnumPlayerInfoAction, part of the plain stand-in of the server in
 * stubs/.
 */
package net.minecraft.server.v1_8_R1;

public enum EnumPlayerInfoAction {
    /**
     * Lacks the server's three update actions.
     */
    ADD_PLAYER, REMOVE_PLAYER
}
