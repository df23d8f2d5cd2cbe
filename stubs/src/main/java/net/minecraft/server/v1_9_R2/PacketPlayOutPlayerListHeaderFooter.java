/*
 * Stand-in for the v1_9_R2 server's PacketPlayOutPlayerListHeaderFooter, part of the plain stand-in of
 * the server in stubs/: the tab list's header (a) and footer (b), set by reflection.
 */
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutPlayerListHeaderFooter {

    private IChatBaseComponent a;
    private IChatBaseComponent b;

    @Override
    public String toString() {
        return "HEADER_FOOTER [" + a + "] [" + b + "]";
    }
}
