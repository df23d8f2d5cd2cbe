/*
 * Stand-in for the v1_8_R2 server's PacketPlayOutPlayerInfo, part of the plain stand-in of the server in
 * stubs/: adds players to, or removes them from, the receiver's tab list.
 */
package net.minecraft.server.v1_8_R2;

import net.minecraft.server.PlayerInfoPacket;

public class PacketPlayOutPlayerInfo extends PlayerInfoPacket {

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        super(action, players);
    }

    public enum EnumPlayerInfoAction {
        /**
         * Lacks the server's UPDATE_GAME_MODE, UPDATE_LATENCY and UPDATE_DISPLAY_NAME.
         */
        ADD_PLAYER, REMOVE_PLAYER
    }
}
