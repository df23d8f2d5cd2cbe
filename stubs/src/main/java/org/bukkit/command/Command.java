/*
 * Stand-in for Bukkit's Command, part of the plain stand-in of the server in stubs/.
 */
package org.bukkit.command;

/**
 * Not abstract, unlike Bukkit's Command.
 */
public class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
