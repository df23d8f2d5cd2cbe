/*
 * Part of the plain stand-in of the server in stubs/: the connection of a player of any version.
 * Instead of sending, it keeps the packets, for a test or the example to read.
 */
package net.minecraft.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerConnection {

    private final List<Object> sent = new CopyOnWriteArrayList<>();

    /**
     * Takes any object, where the server's sendPacket takes only a Packet.
     */
    public void sendPacket(Object packet) {
        sent.add(packet);
    }

    /**
     * The packets sent so far, in order.
     */
    public List<Object> getSent() {
        return sent;
    }
}
