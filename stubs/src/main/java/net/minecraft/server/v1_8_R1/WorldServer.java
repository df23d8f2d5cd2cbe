/*
 * Stand-in for the v1_8_R1 server's WorldServer, part of the plain stand-in of the server in stubs/:
 * the handle of a CraftWorld, read for its type only.
 */
package net.minecraft.server.v1_8_R1;

/**
 * Empty, unlike the server's.
 */
public class WorldServer {
}
