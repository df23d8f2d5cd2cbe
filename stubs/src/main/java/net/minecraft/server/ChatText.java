/*
 * Part of the plain stand-in of the server in stubs/: what each version's IChatBaseComponent
 * shares. It reads the chat JSON {"text":"..."} with Gson and shows as its text.
 */
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public abstract class ChatText {

    private final String text;

    protected ChatText(String json) {
        // Only the text key is read, unlike the server's serializer, which also keeps styles and
        // extra parts.
        this.text = new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
    }

    @Override
    public String toString() {
        return text;
    }
}
