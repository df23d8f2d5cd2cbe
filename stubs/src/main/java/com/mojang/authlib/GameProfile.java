/*
 * Stand-in for Mojang authlib's GameProfile, part of the plain stand-in of the server in stubs/:
 * nothing here reads more of a profile than its name.
 */
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {

    private final String name;

    public GameProfile(UUID id, String name) {
        // The id is dropped, unlike authlib's GameProfile, which keeps it for getId.
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
