/*
 * Stand-in for the v1_8_R1 server's ChatSerializer, part of the plain stand-in of the server in stubs/.
 */
package net.minecraft.server.v1_8_R1;

public class ChatSerializer {

    /**
     * The chat text that the JSON describes.
     */
    public static IChatBaseComponent a(String json) {
        // Gives text only, where the server's keeps styles.
        return new IChatBaseComponent(json);
    }
}
