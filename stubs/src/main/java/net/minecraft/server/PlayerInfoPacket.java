/*
 * Part of the plain stand-in of the server in stubs/: what each version's PacketPlayOutPlayerInfo
 * shares. It shows as its action and its players.
 */
package net.minecraft.server;

import java.util.Arrays;

public abstract class PlayerInfoPacket {

    private final Enum<?> action;
    private final Object[] players;

    protected PlayerInfoPacket(Enum<?> action, Object[] players) {
        this.action = action;
        // Keeps the players themselves, where the server's packet copies their profile, ping and
        // name.
        this.players = players;
    }

    @Override
    public String toString() {
        return action + " " + Arrays.toString(players);
    }
}
