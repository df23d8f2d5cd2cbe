/*
 * Tests CustomCommand and CommandManager against plugin.yml: dispatch and tab completion of listed
 * commands, unregistering, the errors for bad names or a missing plugin, and what auto-registering
 * means before the plugin is enabled. Before each test, enable gives a fresh server, an enabled
 * plugin and one joined player. RecordingCommand logs the sender, the command name, the label and
 * the arguments, and returns false so the server's usage reply can be checked.
 */
package com.valrevio.AdrianSR.core.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valrevio.AdrianSR.core.TestPlugin;
import com.valrevio.AdrianSR.core.exceptions.IllegalCommandException;
import com.valrevio.AdrianSR.core.exceptions.UnknownCommandException;
import com.valrevio.AdrianSR.core.main.CustomPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.CraftPlayerBase;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest {

    private Server server;
    private CustomPlugin plugin;
    private Player player;

    /**
     * Writes down each line it runs.
     */
    static class RecordingCommand extends CustomCommand {

        /**
         * One line per onCommand call, in call order.
         */
        final List<String> lines = new ArrayList<>();

        RecordingCommand(String name, CustomPlugin plugin, boolean auto_register) {
            super(name, plugin, auto_register);
        }

        @Override
        public boolean onCommand(CommandSender send, Command cmd, String label, String[] args) {
            lines.add(send.getName() + " " + cmd.getName() + " " + label + " " + Arrays.toString(args));
            // false makes the server answer with the command's usage, which the first test checks.
            return false;
        }

        @Override
        public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
            // Echoes the command name and the arguments, so a test sees which command completed
            // and what it was given.
            return Collections.singletonList(cmd.getName() + Arrays.toString(args));
        }
    }

    @Before
    public void enable() {
        server = new Server("v1_12_R1");
        // Enabling runs CustomPlugin.onEnable, so getCommandManager is not null in these tests.
        plugin = (CustomPlugin) server.enablePlugin("");
        player = server.join("Steve");
    }

    @Test
    public void runsAndCompletesEachCommandOfThePluginYml() {
        RecordingCommand greet = new RecordingCommand("greet", plugin, true);
        RecordingCommand warp = new RecordingCommand("warp", plugin, true);

        // Mixed-case input: the command is still found as greet, but the label keeps the typed
        // case.
        server.dispatchCommand(player, "GREET Alex now");
        server.dispatchCommand(player, "warp spawn");

        // Each line is sender name, command name, label and arguments; here the label is GREET
        // while the command name is greet.
        assertEquals(Collections.singletonList("Steve greet GREET [Alex, now]"), greet.lines);
        assertEquals(Collections.singletonList("Steve warp warp [spawn]"), warp.lines);
        // false from onCommand makes the server send the usage of plugin.yml
        assertEquals(Arrays.asList("/GREET <name>", "/warp"), ((CraftPlayerBase) player).getMessages());
        // Completion receives only the arguments after the command name, which is "Al" here.
        assertEquals(Collections.singletonList("greet[Al]"), server.tabComplete(player, "greet Al"));
    }

    @Test
    public void unregisteredCommandDoesNothing() {
        RecordingCommand greet = new RecordingCommand("greet", plugin, true);
        CommandManager manager = plugin.getCommandManager();
        // Building the command with auto_register after enable registers it at once.
        assertTrue(manager.isRegisterd(greet));

        manager.unregisterCommand(greet);

        assertFalse(manager.isRegisterd(greet));
        // After unregistering, the command line reaches no executor and no usage message is sent.
        server.dispatchCommand(player, "greet Alex");
        assertTrue(greet.lines.isEmpty());
        assertTrue(((CraftPlayerBase) player).getMessages().isEmpty());
        // no command to ask: the server completes player names
        assertEquals(Collections.singletonList("Steve"), server.tabComplete(player, "greet St"));
    }

    @Test
    public void rejectsBadCommands() {
        // Null and empty names raise IllegalCommandException, and a null plugin raises
        // IllegalArgumentException.
        assertThrows(IllegalCommandException.class, () -> new RecordingCommand(null, plugin, true));
        assertThrows(IllegalCommandException.class, () -> new RecordingCommand("", plugin, true));
        assertThrows(IllegalArgumentException.class, () -> new RecordingCommand("greet", null, true));
        // A name that plugin.yml does not list raises UnknownCommandException.
        assertThrows(UnknownCommandException.class, () -> new RecordingCommand("fly", plugin, true));

        RecordingCommand greet = new RecordingCommand("greet", plugin, true);
        // Registering a command that is already registered throws, rather than being ignored.
        assertThrows(UnsupportedOperationException.class, () -> plugin.getCommandManager().registerCommand(greet));
        assertThrows(IllegalArgumentException.class, () -> plugin.getCommandManager().registerCommand(null));
        assertThrows(IllegalArgumentException.class, () -> plugin.getCommandManager().unregisterCommand(null));
        // isRegisterd(null) answers false, while register and unregister throw for null.
        assertFalse(plugin.getCommandManager().isRegisterd(null));
    }

    @Test
    public void autoRegisterBeforeEnableWaitsForRegisterByHand() {
        // Built by hand and never enabled, so no CommandManager exists yet.
        TestPlugin loaded = new TestPlugin();
        // The description lists only greet, with no properties, and the config is empty.
        loaded.init(new PluginDescriptionFile(Collections.singletonMap("commands", Collections.singletonMap("greet", null))),
                new ConfigurationSection(Collections.emptyMap()));
        // auto_register is true, yet with no manager yet the command stays unregistered.
        RecordingCommand greet = new RecordingCommand("greet", loaded, true);
        assertNull(loaded.getCommandManager());

        loaded.onEnable();
        // Enabling later does not pick up commands built before it; they have to be registered by
        // hand.
        assertFalse(loaded.getCommandManager().isRegisterd(greet));
        loaded.getCommandManager().registerCommand(greet);
        assertTrue(loaded.getCommandManager().isRegisterd(greet));
    }
}
