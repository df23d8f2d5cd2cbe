/*
 * Keeps the tab list of a single player on the 1.9 R2 server internals. The header and footer
 * travel together in one packet, while fake rows are server-side player objects added or removed
 * with player-info packets. Packets are sent only to the owner, and only while owner.get() returns
 * an online Player. refresh rebuilds state from the entries map: it removes each fake row,
 * recreates it with its stored ping, then calls setup so header and footer are sent again.
 * Schedulers delays several of these sends by a few ticks.
 */
package com.valrevio.AdrianSR.core.tab.versions.v1_9_R2;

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

import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.IChatBaseComponent;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_9_R2.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_9_R2.PlayerInteractManager;
import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CustomTab implements TabList {

    /**
     * Re-read on every send and checked for an online Player; owner.getWorld() supplies the world
     * for fake rows.
     */
    private final UpdatableEntity owner;
    /**
     * Returned unchanged by getPlayer; it is not refreshed from owner.
     */
    private final Player nullable_player;

    private String[] header;
    private String[] footer;

    private final CustomPlugin plugin;

    /**
     * Fake rows under the untranslated name given to addFakePlayer; the translated form sits in
     * each row's profile.
     */
    private final Map<String, EntityPlayer> entries;

    /**
     * Guards setup against resending; refresh resets it to false before calling setup.
     */
    private boolean setup;

    public CustomTab(final Player player, final String[] header, final String[] footer, final CustomPlugin plugin) {
        this.owner = new UpdatableEntity(player);
        this.nullable_player = player;
        this.header = TextUtils.translateColors(Arrays.asList(header)).toArray(new String[header.length]);
        this.footer = TextUtils.translateColors(Arrays.asList(footer)).toArray(new String[footer.length]);
        this.plugin = plugin;
        this.entries = new HashMap<>();

        // Schedulers.async makes the first send; since setup and refresh are synchronized, the two
        // cannot overlap on this object.
        Schedulers.async(() -> setup(), plugin);
    }

    @Override
    public synchronized TabList setup() {
        if(this.setup) return this;

        final Player player =(Player)owner.get();
        // A missing or offline owner leaves the flag false, so nothing is lost for a later call.
        if(player == null || !player.isOnline()) return this;

        final PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

        final IChatBaseComponent header_component = IChatBaseComponent.ChatSerializer.a(
                "{\"text\":\"" +
                        splitByTabSpliter(this.header) +
                        "\"}");

        final IChatBaseComponent footer_component = IChatBaseComponent.ChatSerializer.a(
                "{\"text\":\"" +
                        splitByTabSpliter(this.footer) +
                        "\"}");

        // Header and footer are set by reflection into the packet's fields a and b, as it is
        // constructed empty.
        ReflectionUtils.setField(packet, "a", header_component);
        ReflectionUtils.setField(packet, "b", footer_component);

        ((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);

        this.setup = true;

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
        this.header = new String[0];
        this.footer = new String[0];
        return refresh();
    }

    @Override
    public TabList addPlayer(final Player player) {
        if(player != null) {
            final EntityPlayer nms = ((CraftPlayer)player).getHandle();

            final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                    PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER,
                    nms);

            if(owner.get() instanceof Player) {
                if(((Player)owner.get()).isOnline())
                    ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }

        return this;
    }

    @Override
    public TabList addFakePlayer(final String name, final int ping) {
        // An existing name keeps its first row and ping; nothing is resent.
        if(this.entries.containsKey(name)) return this;

        // A new random UUID per call, so refresh hands the client a different profile each time.
        final GameProfile profile = new GameProfile(UUID.randomUUID(), TextUtils.translateColors(name));
        final WorldServer world = ((CraftWorld)owner.getWorld()).getHandle();

        final EntityPlayer fake = new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
        fake.ping = ping;
        fake.listName = IChatBaseComponent.ChatSerializer.a(
                "{\"text\":\"" +
                        TextUtils.escapeJson(profile.getName()) +
                        "\"}");

        // Stored before scheduling so the delayed task can check it is still the current row.
        this.entries.put(name, fake);

        Schedulers.scheduleSync(() -> {

            final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                    PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER,
                    fake);

            // The ADD packet goes out 3 ticks later only if the name still maps to this very
            // object. Example: addFakePlayer("B", 20) stores g1, a refresh then stores g2 under
            // "B"; g1's task finds g2 and sends nothing, g2's task sends.
            if(entries.get(name) == fake && owner.get() instanceof Player) {
                if(((Player)owner.get()).isOnline())
                    ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }

        }, 3, this.plugin);

        return this;
    }

    @Override
    public TabList removeFakePlayer(String name) {
        // A name not in the map, or mapped to null, fails instanceof and returns without a packet.
        if(!(this.entries.get(name) instanceof EntityPlayer)) return this;

        final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,
                this.entries.get(name));

        if(owner.get() instanceof Player) {
            if(((Player)owner.get()).isOnline())
                ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
        }

        // Removed from the map whether or not the owner was online to receive the packet.
        this.entries.remove(name);
        return this;
    }

    @Override
    public TabList removePlayer(Player player) {
        if(player != null) {
            final EntityPlayer nms = ((CraftPlayer)player).getHandle();

            final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                    PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,
                    nms);

            if(owner.get() instanceof Player) {
                if(((Player)owner.get()).isOnline())
                    ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }

        return this;
    }

    @Override
    public TabList clearPlayers() {
        // The loop covers the owner too; each REMOVE packet is built now and sent 2 ticks later if
        // the owner is still online then.
        for(Player other : Bukkit.getOnlinePlayers()) {
            final EntityPlayer nms = ((CraftPlayer)other).getHandle();

            final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                    PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,
                    nms);

            Schedulers.scheduleSync(() -> {
                if(owner.get() instanceof Player) {
                    if(((Player)owner.get()).isOnline())
                        ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
                }
            }, 2, this.plugin);
        }

        return this;
    }

    @Override
    public TabList clearFakePlayers() {
        // removeFakePlayer modifies the map, so iterate over a copy of the keys
        for(String key : new ArrayList<>(this.entries.keySet())) {
            if(key != null) {
                if (this.entries.get(key) != null)
                    removeFakePlayer(key);
            }
        }

        // Clears leftovers the loop skips, such as null keys or null values.
        this.entries.clear();
        return this;
    }

    @Override
    public TabList clearAll() {
        // Fake rows are gone before clearHeaderFooter refreshes, so that refresh only sends an
        // empty header and footer.
        return clearPlayers()
                .clearFakePlayers()
                .clearHeaderFooter();
    }

    @Override
    public synchronized TabList refresh() {
        this.setup = false;

        // Snapshot of names and pings taken before clearFakePlayers empties the map.
        final Map<String, EntityPlayer> entries_copy = new HashMap<>();
        entries_copy.putAll(this.entries);

        clearFakePlayers();

        // Rebuilds each row with its old name and ping and a new UUID; the ADD packet follows 3
        // ticks later as in addFakePlayer.
        for(String key : entries_copy.keySet()) {
            if (entries_copy.get(key) != null)
                addFakePlayer(key, entries_copy.get(key).ping);
        }

        return setup();
    }
}
