/*
 * Wraps a player by UUID so that each use looks the player up again. get returns the player who is
 * online now and updates last_seen. getWorld falls back to last_seen when the player is offline.
 */
package com.valrevio.AdrianSR.core.util;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * A player's entity that is looked up again on every use, so it stays valid after the player
 * rejoins.
 */
public class UpdatableEntity implements Entity {

    private final UUID unique_id;
    /**
     * The entity as it was last seen online.
     */
    private Entity last_seen;

    /**
     * Create new UpdatableEntity instance.
     *
     * @param player the player.
     */
    public UpdatableEntity(Player player) {
        this.unique_id = player.getUniqueId();
        // Starts as the given player, so last_seen is never null.
        this.last_seen = player;
    }

    /**
     * Get the entity as it is now.
     *
     * @return the online player with the same UUID, or null if none is online.
     */
    public Entity get() {
        Player online = Bukkit.getPlayer(unique_id);
        if(online != null) {
            last_seen = online;
        }
        // Null when the player is offline, while last_seen keeps the older entity.
        return online;
    }

    /**
     * Get the world of the entity: the one it is in now, or the one it was last seen in.
     */
    @Override
    public World getWorld() {
        get();
        // get() is called only for its side effect of refreshing last_seen.
        return last_seen.getWorld();
    }
}
