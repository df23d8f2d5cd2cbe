/*
 * Stand-in for the v1_9_R2 server's IChatBaseComponent, part of the plain stand-in of the server in
 * stubs/: a chat text, made by its ChatSerializer.
 */
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.ChatText;

public class IChatBaseComponent extends ChatText {

    IChatBaseComponent(String json) {
        super(json);
    }

    public static class ChatSerializer {

        /**
         * The chat text that the JSON describes.
         */
        public static IChatBaseComponent a(String json) {
            // Kept unparsed; the server's serializer parses the JSON.
            return new IChatBaseComponent(json);
        }
    }
}
