/*
 * Stand-in for the Bukkit/CraftBukkit server, part of the plain stand-in of the server in stubs/.
 * It does the host's part for one server version (v1_8_R1 ... v1_12_R1): it enables a plugin from
 * its plugin.yml, lets players of that version join and quit, runs and tab-completes typed command
 * lines, hands inventory clicks to the listeners and advances the scheduler's ticks.
 */
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.CraftPlayerBase;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final String version;
    private final World world;
    private final List<Player> online = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager plugin_manager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /**
     * Starts a server of that version, with one world, and makes it the one Bukkit answers for.
     */
    public Server(String version) {
        this.version = version;
        this.world = (World) create("org.bukkit.craftbukkit." + version + ".CraftWorld");
        Bukkit.setServer(this);
    }

    /**
     * Loads the plugin whose plugin.yml (and config.yml, if any) lie in that resource folder ("" for
     * the root), registers its commands and enables it.
     */
    public JavaPlugin enablePlugin(String folder) {
        PluginDescriptionFile description = new PluginDescriptionFile(load(folder + "plugin.yml"));
        Map<?, ?> config = load(folder + "config.yml");
        JavaPlugin plugin = (JavaPlugin) create(description.getMain());
        plugin.init(description, new ConfigurationSection(config == null ? new HashMap<>() : config));
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), plugin.getCommand(name));
        }
        plugin.onEnable();
        return plugin;
    }

    /**
     * A player of this server's version joins, online and in the world.
     */
    public Player join(String name) {
        // No listener gets a join event here, unlike on a Bukkit server, which calls
        // PlayerJoinEvent.
        Player player = (Player) create("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer", name, world);
        online.add(player);
        return player;
    }

    /**
     * No listener gets a quit event here; a Bukkit server calls PlayerQuitEvent.
     */
    public void quit(Player player) {
        online.remove(player);
        ((CraftPlayerBase) player).quit();
    }

    /**
     * Runs a typed command line ("name arg arg") as the sender. False when no command has that name.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * The completions of a partly typed line; its last word, empty after a space, is the one
     * completed. Null when no command has that name.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return null;
        }
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The player clicks raw slot N of the open inventory view: the slots of the top inventory come
     * first, those of the player's own inventory after them, and -999 is outside the window. The
     * listeners get the click; unless one cancels it, the item of a top slot is picked up.
     */
    public InventoryClickEvent click(Player player, int raw_slot) {
        Inventory top = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, top, raw_slot);
        plugin_manager.callEvent(event);
        if (!event.isCancelled() && raw_slot >= 0 && raw_slot < top.getSize()) {
            // The item is only removed from the slot; on a Bukkit server a pickup puts it on the
            // player's cursor.
            top.setItem(raw_slot, null);
        }
        return event;
    }

    /**
     * Advances the server by that many ticks, each after the async tasks handed in so far ended.
     */
    public void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            scheduler.tick();
        }
    }

    /**
     * A copy that later joins and quits leave unchanged; CraftBukkit returns a read-only view of
     * its live player list.
     */
    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return plugin_manager;
    }

    private static Map<?, ?> load(String resource) {
        try (InputStream in = loader().getResourceAsStream(resource)) {
            return in == null ? null : (Map<?, ?>) new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    private static Object create(String class_name, Object... arguments) {
        try {
            return Class.forName(class_name, true, loader()).getConstructors()[0].newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + class_name, e);
        }
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }
}
