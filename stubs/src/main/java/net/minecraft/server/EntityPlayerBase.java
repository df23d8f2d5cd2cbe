/*
 * Part of the plain stand-in of the server in stubs/: what each version's EntityPlayer shares. It
 * shows as the client's tab list would: the list name, else the profile's name, and the ping.
 */
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

public abstract class EntityPlayerBase {

    public int ping;
    public ChatText listName;
    public PlayerConnection playerConnection;
    private final GameProfile profile;

    protected EntityPlayerBase(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // The server's EntityPlayer instead shows its class, name, id and position.
        return (listName == null ? profile.getName() : listName.toString()) + " (ping " + ping + ")";
    }
}
