/*
 * Stand-in for the v1_8_R1 server's IChatBaseComponent, part of the plain stand-in of the server in
 * stubs/: a chat text, made by ChatSerializer.
 */
package net.minecraft.server.v1_8_R1;

import net.minecraft.server.ChatText;

/**
 * A class here; the server's is an interface.
 */
public class IChatBaseComponent extends ChatText {

    IChatBaseComponent(String json) {
        super(json);
    }
}
