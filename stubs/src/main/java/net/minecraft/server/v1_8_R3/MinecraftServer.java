/*
 * Stand-in for the v1_8_R3 server's MinecraftServer, part of the plain stand-in of the server in stubs/.
 */
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {

    /**
     * A bare object, not the running server.
     */
    private static final MinecraftServer SERVER = new MinecraftServer();

    public static MinecraftServer getServer() {
        return SERVER;
    }
}
