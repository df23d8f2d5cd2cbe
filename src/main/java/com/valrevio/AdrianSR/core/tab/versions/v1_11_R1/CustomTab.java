/*
 * Maintains one player's customized tab list: header and footer lines plus fake entries, all sent
 * as packets to that player's connection only. The constructor color-translates the lines and
 * queues setup() asynchronously. setup() sends the header/footer once and then sets the setup
 * flag. Fake entries are kept in the entries map under the name as given. Any header/footer change
 * runs refresh(), which clears the flag, removes and re-adds each fake entry, and resends the
 * header/footer. Add packets for fakes and the removals from clearPlayers() go out in later
 * scheduled sync tasks, so the calls return before the client sees them.
 */
package com.valrevio.AdrianSR.core.tab.versions.v1_11_R1;

import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.tab.TabList;
import com.valrevio.AdrianSR.core.util.Schedulers;
import com.valrevio.AdrianSR.core.util.TextUtils;
import com.valrevio.AdrianSR.core.util.UpdatableEntity;
import com.valrevio.AdrianSR.core.util.classes.ReflectionUtils;
import com.mojang.authlib.GameProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.MinecraftServer;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_11_R1.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_11_R1.PlayerInteractManager;
import net.minecraft.server.v1_11_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CustomTab implements TabList{
	/**
	 * Wraps the owning player. Each send re-reads it with get() and goes ahead only for an online
	 * Player. It also provides the world for new fake entries.
	 */
	private final UpdatableEntity owner;
	/**
	 * The constructor's Player as passed, returned by getPlayer() without going through owner.
	 */
	private final Player nullable_player;
	private String[] header;
	private String[] footer;
	private final CustomPlugin plugin;
	/**
	 * Fake entries by untranslated name, at most one per name, since addFakePlayer skips existing
	 * names.
	 */
	private final Map<String,EntityPlayer> entries;
	/**
	 * Set once the header/footer packet has reached an online owner; refresh() clears it so
	 * setup() sends again.
	 */
	private boolean setup;
	
	public CustomTab(final Player player,final String[] header,final String[] footer,final CustomPlugin plugin){
		this.owner=new UpdatableEntity(player);
		this.nullable_player=player;
		// A null header or footer array makes Arrays.asList throw.
		this.header=TextUtils.translateColors(Arrays.asList(header)).toArray(new String[header.length]);
		this.footer=TextUtils.translateColors(Arrays.asList(footer)).toArray(new String[footer.length]);
		this.plugin=plugin;
		this.entries=new HashMap<>();
		// Runs asynchronously; an offline owner at that moment leaves the flag false until a later
		// setup() or refresh().
		Schedulers.async(() -> setup(), plugin);
	}
	
	@Override
	public synchronized TabList setup(){
		if(setup) return this;
		Player player=(Player)this.owner.get();
		// When the owner is absent or offline, setup stays false and the next call tries again.
		if(player!=null&&player.isOnline()){
			final PacketPlayOutPlayerListHeaderFooter packet=new PacketPlayOutPlayerListHeaderFooter();
			final IChatBaseComponent header_component=IChatBaseComponent.ChatSerializer.a("{\"text\":\""+this.splitByTabSpliter(this.header)+"\"}"),footer_component=IChatBaseComponent.ChatSerializer.a("{\"text\":\""+this.splitByTabSpliter(this.footer)+"\"}");
			// The header and footer components go into the packet's fields "a" and "b" by
			// reflection.
			ReflectionUtils.setField(packet,"a",header_component);
			ReflectionUtils.setField(packet,"b",footer_component);
			((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
			setup=true;
			return this;	
		}
		return this;
	}
	
	@Override
	public Player getPlayer() {
		return this.nullable_player;
	}

	@Override
	public String[] getHeader(){
		return this.header;
	}
	
	@Override
	public TabList setHeader(final String[] header){
		// Kept as given, without the constructor's color translation, then resent through
		// refresh().
		this.header=header;
		return refresh();
	}
	
	@Override
	public String[] getFooter(){
		return this.footer;
	}
	
	@Override
	public TabList setFooter(final String[] footer){
		this.footer=footer;
		return refresh();
	}
	
	@Override
	public TabList clearHeaderFooter(){
		// Empty arrays, not null, so the following refresh still has arrays to build components
		// from.
		this.header=new String[0];
		this.footer=new String[0];
		return refresh();
	}
	
	@Override
	public TabList addPlayer(Player player){
		if(player!=null){
			final EntityPlayer nms=((CraftPlayer) player).getHandle();
			final PacketPlayOutPlayerInfo packet=new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER,nms);
			// A null owner fails instanceof, so no packet is sent when no player is present.
			if(this.owner.get() instanceof Player){
				Player target_player=(Player)this.owner.get();
				if(target_player.isOnline()){
					((CraftPlayer)this.owner.get()).getHandle().playerConnection.sendPacket(packet);
				}
			}
		}
		return this;
	}
	
	@Override
	public TabList addFakePlayer(final String name,final int ping){
		// An existing name returns early, leaving its entry, ping and UUID unchanged.
		if(this.entries.containsKey(name)) return this;
		// A new random UUID per call means a re-added name appears to the client as a new entry.
		final GameProfile profile=new GameProfile(UUID.randomUUID(),TextUtils.translateColors(name));
		final WorldServer world=((CraftWorld)this.owner.getWorld()).getHandle();
		final EntityPlayer fake=new EntityPlayer(MinecraftServer.getServer(),world,profile,new PlayerInteractManager(world));
		fake.ping=ping;
		fake.listName=IChatBaseComponent.ChatSerializer.a("{\"text\":\""+TextUtils.escapeJson(profile.getName())+"\"}");
		// The map key is the raw name, but the profile carries the translated one; removal must
		// use the raw name.
		this.entries.put(name,fake);
		Schedulers.scheduleSync(() -> {
			final PacketPlayOutPlayerInfo packet=new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER,fake);
			// The send is skipped if the entry was removed or replaced during the delay of 3. For
			// example, after a refresh re-adds "A", the old task's instance no longer matches the
			// map, so only the new one is announced.
			if(this.entries.get(name)==fake && this.owner.get() instanceof Player){
				Player target_player=(Player)this.owner.get();
				if(target_player.isOnline()){
					((CraftPlayer)this.owner.get()).getHandle().playerConnection.sendPacket(packet);
				}
			}
		},3,this.plugin);
		return this;
	}
	
	@Override
	public TabList removeFakePlayer(final String name){
		// Returns for both an unknown name and a null value, since neither is an instance of
		// EntityPlayer.
		if(!(this.entries.get(name) instanceof EntityPlayer)) return this;
		final PacketPlayOutPlayerInfo packet=new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,this.entries.get(name));
		if(this.owner.get() instanceof Player){
			Player target_player=(Player)this.owner.get();
			if(target_player.isOnline()){
				((CraftPlayer)this.owner.get()).getHandle().playerConnection.sendPacket(packet);
			}
		}
		// Removed after the packet is built, because the packet references the stored instance.
		this.entries.remove(name);
		return this;
	}
	
	@Override
	public TabList removePlayer(Player player){
		if(player!=null){
			final EntityPlayer nms=((CraftPlayer) player).getHandle();
			final PacketPlayOutPlayerInfo packet=new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,nms);
			if(this.owner.get() instanceof Player){
				final Player target_player=(Player)this.owner.get();
				if(target_player.isOnline()){
					((CraftPlayer)this.owner.get()).getHandle().playerConnection.sendPacket(packet);
				}
			}
		}
		return this;
	}
	
	@Override
	public TabList clearPlayers(){
		// Schedules a removal for every online player, including the owner; fake entries in the
		// map are left alone.
		for(final Player other:Bukkit.getOnlinePlayers()){
			final EntityPlayer nms=((CraftPlayer)other).getHandle();
			final PacketPlayOutPlayerInfo packet=new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER,nms);
			Schedulers.scheduleSync(() -> {
				if(this.owner.get() instanceof Player){
					final Player target_player=(Player)this.owner.get();
					if(target_player.isOnline()){
						((CraftPlayer)this.owner.get()).getHandle().playerConnection.sendPacket(packet);
					}
				}
			},2,this.plugin);
		}
		return this;
	}
	
	@Override
	public TabList clearFakePlayers(){
		// iterate over a copy, removeFakePlayer() removes from entries
		for (final String key:new HashMap<>(this.entries).keySet()){
			// Null keys and values are skipped here and dropped by the clear() below.
			if(key==null||this.entries.get(key)==null) continue;
			removeFakePlayer(key);
		}
		this.entries.clear();
		return this;
	}
	
	@Override
	public TabList clearAll() {
		// With fake entries cleared first, the refresh inside clearHeaderFooter has nothing to
		// re-add.
		clearPlayers();
		clearFakePlayers();
		clearHeaderFooter();
		return this;
	}
	
	@Override
	public synchronized TabList refresh(){
		// Cleared so the final setup() sends the header/footer again.
		setup=false;
		// Snapshot of names and pings, taken because clearFakePlayers empties entries before the
		// loop.
		final Map<String,EntityPlayer> entries_copy=new HashMap<>();
		entries_copy.putAll(this.entries);
		clearFakePlayers();
		for(final String key:entries_copy.keySet()){
			if(entries_copy.get(key)==null) continue;
			// Each re-add builds a new EntityPlayer with a new UUID and sends its add after the
			// delay, following the removal above. For example, {"B": ping 20} yields an immediate
			// removal of B and a new B with ping 20 later.
			addFakePlayer(key, entries_copy.get(key).ping);
		}
		// setup() takes this object's lock as well; reentrancy lets the nested call proceed.
		return this.setup();
	}
	
}
