/*
 * Keeps a custom tab list for one player on a v1_8_R3 server by writing packets to that player's
 * connection: a header/footer packet plus player-info packets that add or remove real players and
 * fake EntityPlayer entries held in a map keyed by name. Sends happen only while the owner
 * resolves to an online Player. Fake entries appear three ticks after being added, sent from the
 * main thread. Any header or footer change runs refresh, which tears down and rebuilds the fake
 * entries and then resends the header and footer.
 */
package com.valrevio.AdrianSR.core.tab.versions.v1_8_R3;

import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.tab.TabList;
import com.valrevio.AdrianSR.core.util.Schedulers;
import com.valrevio.AdrianSR.core.util.TextUtils;
import com.valrevio.AdrianSR.core.util.UpdatableEntity;
import com.valrevio.AdrianSR.core.util.classes.ReflectionUtils;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CustomTab implements TabList {

    /**
     * Resolved with get() before each packet, so sends follow the player the wrapper currently
     * holds.
     */
    private final UpdatableEntity owner;
    /**
     * Kept only for getPlayer, which returns it as given, null included.
     */
    private final Player nullable_player;
    private String[] header;
    private String[] footer;
    private final CustomPlugin plugin;
    /**
     * Fake entries keyed by the raw name passed to addFakePlayer, not the color-translated profile
     * name.
     */
    private final Map<String, EntityPlayer> players;
    /**
     * Marks a delivered header/footer packet; refresh resets it so setup sends again.
     */
    private boolean setup;

    public CustomTab(Player player, String[] header, String[] footer, CustomPlugin plugin) {
        this.owner = new UpdatableEntity(player);
        this.nullable_player = player;
        this.header = TextUtils.translateColors(Arrays.asList(header)).toArray(new String[header.length]);
        this.footer = TextUtils.translateColors(Arrays.asList(footer)).toArray(new String[footer.length]);
        this.plugin = plugin;
        this.players = new HashMap<String, EntityPlayer>();

        // Runs asynchronously; an offline owner leaves setup false so the next setup or refresh
        // retries.
        Schedulers.async(() -> setup(), plugin);
    }

    @Override
    public synchronized TabList setup() {
        // After one successful send this returns early, so only refresh pushes new header or
        // footer text.
        if (this.setup) {
            return this;
        }
        Player player = (Player) owner.get();
        if (player != null && player.isOnline()) {
            // Created with no arguments; the header and footer components are written into its
            // fields by reflection.
            PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
            // The lines are escaped and joined by splitByTabSpliter for the JSON text.
            IChatBaseComponent header_component = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + splitByTabSpliter(this.header) + "\"}");
            IChatBaseComponent footer_component = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + splitByTabSpliter(this.footer) + "\"}");
            ReflectionUtils.setField(packet, "a", header_component);
            ReflectionUtils.setField(packet, "b", footer_component);
            ((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
            setup = true;
        }
        return this;
    }

    @Override
    public Player getPlayer() {
        return this.nullable_player;
    }

    @Override
    public String[] getHeader() {
        return this.header;
    }

    @Override
    public TabList setHeader(String[] header) {
        this.header = header;
        // Routed through refresh so the new footer or header is sent and fake entries are rebuilt.
        return refresh();
    }

    @Override
    public String[] getFooter() {
        return this.footer;
    }

    @Override
    public TabList setFooter(String[] footer) {
        this.footer = footer;
        return refresh();
    }

    @Override
    public TabList clearHeaderFooter() {
        this.header = new String[] {};
        this.footer = new String[] {};
        return refresh();
    }

    @Override
    public TabList addPlayer(Player player) {
        // Null is ignored; only the owner's client sees the added entry.
        if (player != null) {
            EntityPlayer nms = ((CraftPlayer)player).getHandle();
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, nms);
            if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer)owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }
        return this;
    }

    @Override
    public TabList addFakePlayer(String name, int ping) {
        // A duplicate name is ignored, keeping the earlier entity and its ping.
        if (players.containsKey(name)) {
            return this;
        }
        // A random UUID per call means each re-add under the same name gets a distinct profile.
        GameProfile profile = new GameProfile(UUID.randomUUID(), TextUtils.translateColors(name));
        WorldServer world = ((CraftWorld) owner.getWorld()).getHandle();
        EntityPlayer fake = new EntityPlayer(MinecraftServer.getServer(), world,
                profile, new PlayerInteractManager(world));
        fake.ping = ping;

        fake.listName = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + TextUtils.escapeJson(profile.getName()) + "\"}");

        players.put(name, fake);

        // ADD_PLAYER is sent on the main thread 3 ticks later, if the entry is still stored and the
        // owner is still online at that point.
        Schedulers.scheduleSync(() -> {
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, fake);
            // Sends only if this exact entity is still stored, so an entry removed or replaced in
            // the meantime is never added; after refresh only the newest entity's task sends.
            if (players.get(name) == fake && owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer)owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }, 3, plugin);
        return this;
    }

    @Override
    public TabList removeFakePlayer(String name) {
        // A missing name and a null value both fail this check and return early.
        if (!(players.get(name) instanceof EntityPlayer)) {
            return this;
        }
        PacketPlayOutPlayerInfo packet =  new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, players.get(name));
        if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
            ((CraftPlayer)owner.get()).getHandle().playerConnection.sendPacket(packet);
        }
        // Dropping the entry also cancels, by the identity check, any add still waiting for its
        // delay.
        players.remove(name);
        return this;
    }

    @Override
    public TabList removePlayer(Player player) {
        if (player != null) {
            EntityPlayer nms = ((CraftPlayer)player).getHandle();
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, nms);
            if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer)owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }
        return this;
    }

    @Override
    public TabList clearPlayers() {
        // Builds a REMOVE_PLAYER packet now for each online player, owner included, and sends it
        // to the owner two ticks later on the main thread.
        for (Player other : Bukkit.getOnlinePlayers()) {
            EntityPlayer nms = ((CraftPlayer)other).getHandle();
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, nms);
            Schedulers.scheduleSync(() -> {
                if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                    ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
                }
            }, 2, plugin);
        }
        return this;
    }

    @Override
    public TabList clearFakePlayers() {
        // iterate over a copy, removeFakePlayer modifies the map
        for (String key : new ArrayList<String>(players.keySet())) {
            if (key != null && players.get(key) != null) {
                removeFakePlayer(key);
            }
        }
        players.clear();
        return this;
    }

    @Override
    public TabList clearAll() {
        // The final clearHeaderFooter calls refresh on an empty map, so it only sends the blank
        // header and footer.
        clearPlayers();
        clearFakePlayers();
        clearHeaderFooter();
        return this;
    }

    @Override
    public synchronized TabList refresh() {
        this.setup = false;
        // Copied first because clearFakePlayers empties the map; only names and pings carry over,
        // each re-added as a new entity with a new UUID three ticks after its removal packet.
        Map<String, EntityPlayer> players_copy = new HashMap<String, EntityPlayer>();
        players_copy.putAll(players);
        clearFakePlayers();
        for (String key : players_copy.keySet()) {
            if (players_copy.get(key) != null) {
                addFakePlayer(key, players_copy.get(key).ping);
            }
        }
        return setup();
    }

}
