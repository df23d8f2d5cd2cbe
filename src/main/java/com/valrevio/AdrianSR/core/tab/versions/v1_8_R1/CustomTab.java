/*
 * Keeps a tab list for one player by writing packets to that player's connection: a header/footer
 * packet and add or remove entries for real and fake players. The header, footer, fake-entry map
 * and setup flag are shared by all methods. Construction schedules setup through Schedulers.async;
 * changing the header or footer calls refresh, which resets the flag, rebuilds each fake entry
 * with its old ping, and resends the header and footer through setup. No packet is sent unless
 * owner resolves to an online Player at that moment.
 */
package com.valrevio.AdrianSR.core.tab.versions.v1_8_R1;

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

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.EntityPlayer;
import net.minecraft.server.v1_8_R1.EnumPlayerInfoAction;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.MinecraftServer;
import net.minecraft.server.v1_8_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R1.PlayerInteractManager;
import net.minecraft.server.v1_8_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Use of the custom tab lists.
 */
public class CustomTab implements TabList {

    /**
     * Resolved through get() before each send, so the online check uses the current player object.
     */
    private final UpdatableEntity owner;
    /**
     * Returned unchanged by getPlayer and used nowhere else.
     */
    private final Player nullable_player;
    private String[] header;
    private String[] footer;
    private final CustomPlugin plugin;
    /**
     * Maps the untranslated name given to addFakePlayer to the entity built for it. Its keys
     * decide whether an add is a duplicate.
     */
    private final Map<String, EntityPlayer> entries;
    /**
     * Guards setup against sending twice; only refresh resets it.
     */
    private boolean setup;

    public CustomTab(Player player, String[] header, String[] footer, CustomPlugin plugin) {
        this.owner = new UpdatableEntity(player);
        this.nullable_player = player;
        // Color codes are translated once at construction; later setter arrays are stored as
        // passed.
        this.header = TextUtils.translateColors(Arrays.asList(header)).toArray(new String[header.length]);
        this.footer = TextUtils.translateColors(Arrays.asList(footer)).toArray(new String[footer.length]);
        this.plugin = plugin;
        this.entries = new HashMap<>();
        // Setup leaves the flag false when the owner is not online yet, so in that case the header
        // and footer wait for a later setup or refresh.
        Schedulers.async(() -> setup(), plugin);
    }

    @Override
    public synchronized TabList setup() {
        if (setup) {
            return this;
        }
        Player player = (Player) owner.get();
        if (player != null && player.isOnline()) {
            PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
            // splitByTabSpliter joins the lines, and the result becomes the "text" value of a JSON
            // chat component.
            IChatBaseComponent header_component = ChatSerializer.a("{\"text\":\"" + splitByTabSpliter(header) + "\"}");
            IChatBaseComponent footer_component = ChatSerializer.a("{\"text\":\"" + splitByTabSpliter(footer) + "\"}");
            // The header component goes into packet field "a" and the footer into "b", set by
            // reflection.
            ReflectionUtils.setField(packet, "a", header_component);
            ReflectionUtils.setField(packet, "b", footer_component);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            setup = true;
            return this;
        } else {
            return this;
        }
    }

    @Override
    public Player getPlayer() {
        return nullable_player;
    }

    @Override
    public String[] getHeader() {
        return header;
    }

    @Override
    public TabList setHeader(String[] header) {
        this.header = header;
        return refresh();
    }

    @Override
    public String[] getFooter() {
        return footer;
    }

    @Override
    public TabList setFooter(String[] footer) {
        this.footer = footer;
        return refresh();
    }

    @Override
    public TabList clearHeaderFooter() {
        // refresh then sends a header and footer made from zero lines.
        this.header = new String[0];
        this.footer = new String[0];
        return refresh();
    }

    @Override
    public TabList addPlayer(Player player) {
        if (player != null) {
            EntityPlayer nms = ((CraftPlayer) player).getHandle();
            // Sent to the owner only; other players' lists are not touched.
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, nms);
            if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }
        return this;
    }

    @Override
    public TabList addFakePlayer(String name, int ping) {
        // A name already present returns unchanged, so the earlier ping stays.
        if (entries.containsKey(name)) {
            return this;
        }
        // The random UUID keeps fake profiles distinct, and the translated name is what the list
        // shows.
        GameProfile profile = new GameProfile(UUID.randomUUID(), TextUtils.translateColors(name));
        WorldServer world = ((CraftWorld) owner.getWorld()).getHandle();
        // Created in the owner's world purely as a packet payload.
        EntityPlayer fake = new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
        fake.ping = ping;
        // The list name is JSON text built from the escaped profile name.
        fake.listName = ChatSerializer.a("{\"text\":\"" + TextUtils.escapeJson(profile.getName()) + "\"}");
        entries.put(name, fake);
        // Sent after a delay of 3, and only if the map still holds this same entity. If refresh or
        // removeFakePlayer replaced or dropped the name first, the stale packet is skipped.
        Schedulers.scheduleSync(() -> {
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, fake);
            if (entries.get(name) == fake && owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }, 3, plugin);
        return this;
    }

    @Override
    public TabList removeFakePlayer(String name) {
        // A missing name gives null and fails instanceof, so the call is a no-op.
        if (!(entries.get(name) instanceof EntityPlayer)) {
            return this;
        }
        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, entries.get(name));
        if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
            ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
        }
        // Removed from the map whether or not the REMOVE packet was sent.
        entries.remove(name);
        return this;
    }

    @Override
    public TabList removePlayer(Player player) {
        if (player != null) {
            EntityPlayer nms = ((CraftPlayer) player).getHandle();
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, nms);
            if (owner.get() instanceof Player && ((Player) owner.get()).isOnline()) {
                ((CraftPlayer) owner.get()).getHandle().playerConnection.sendPacket(packet);
            }
        }
        return this;
    }

    @Override
    public TabList clearPlayers() {
        // Each online player, the owner among them, gets a REMOVE_PLAYER to the owner after a
        // delay of 2; fake entries stay.
        for (Player other : Bukkit.getOnlinePlayers()) {
            EntityPlayer nms = ((CraftPlayer) other).getHandle();
            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, nms);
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
        // iterate over a copy, removeFakePlayer removes from the map
        for (String key : new ArrayList<>(entries.keySet())) {
            if (key != null && entries.get(key) != null) {
                removeFakePlayer(key);
            }
        }
        // Clears whatever the loop skipped, such as a null key or value.
        entries.clear();
        return this;
    }

    @Override
    public TabList clearAll() {
        // Clearing fakes before clearHeaderFooter means its refresh has no entries to re-add.
        clearPlayers();
        clearFakePlayers();
        clearHeaderFooter();
        return this;
    }

    @Override
    public synchronized TabList refresh() {
        setup = false;
        // Taken before clearFakePlayers empties the map, so each name and ping survive and are
        // re-added with a new UUID and entity.
        Map<String, EntityPlayer> entries_copy = new HashMap<>();
        entries_copy.putAll(entries);
        clearFakePlayers();
        for (String key : entries_copy.keySet()) {
            if (entries_copy.get(key) != null) {
                addFakePlayer(key, entries_copy.get(key).ping);
            }
        }
        // Returns this even if the owner was offline and nothing was sent.
        return setup();
    }

}
