/*
 * Stand-in for the v1_9_R1 server's MinecraftServer, part of the plain stand-in of the server in stubs/.
 */
package net.minecraft.server.v1_9_R1;

public class MinecraftServer {

    private static final MinecraftServer SERVER = new MinecraftServer();

    public static MinecraftServer getServer() {
        return SERVER;
    }
}
