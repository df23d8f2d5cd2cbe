/*
 * Runs each scenario against the CustomTab of every version in VERSIONS, with a fresh server,
 * plugin and two joined players per version. Each step drives the tab list, advances the scheduler
 * with tick and compares the owner's packets as their toString renders them. The checks rely on
 * sent returning only the packets since its previous call, so a bare sent(owner) just discards
 * what came before.
 */
package com.valrevio.AdrianSR.core.tab;

import static com.valrevio.AdrianSR.core.TestPlugin.sent;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.valrevio.AdrianSR.core.main.CustomPlugin;

import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Each test runs against the CustomTab of every server version.
 */
public class CustomTabTest {

    /**
     * Each name must match a versions.<name>.CustomTab class, or tab throws
     * ClassNotFoundException.
     */
    private static final String[] VERSIONS = {
        "v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1"
    };

    private Server server;
    private CustomPlugin plugin;
    private Player owner;
    private Player other;

    /**
     * A new server per run keeps versions apart; Owner joins before Other, which fixes the order
     * of the real-player removals checked later.
     */
    private void start(String version) {
        server = new Server(version);
        plugin = (CustomPlugin) server.enablePlugin("");
        owner = server.join("Owner");
        other = server.join("Other");
    }

    /**
     * Needs a public constructor taking owner, header lines, footer lines and plugin; any other
     * signature fails with NoSuchMethodException.
     */
    private TabList tab(String version, String[] header, String[] footer) throws ReflectiveOperationException {
        return (TabList) Class.forName("com.valrevio.AdrianSR.core.tab.versions." + version + ".CustomTab")
                .getConstructor(Player.class, String[].class, String[].class, CustomPlugin.class)
                .newInstance(owner, header, footer, plugin);
    }

    /**
     * Sorts in place and returns the same list, for checks where the order of removals is not
     * fixed, as with clearFakePlayers.
     */
    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    @Test
    public void showsTheOwnerItsTabList() throws ReflectiveOperationException {
        for (String v : VERSIONS) {
            start(v);
            TabList tab = tab(v, new String[] {"&aHello", "World"}, new String[] {"&7Foot"});
            server.tick(1);
            // The header goes out on the first tick; & colour codes come back as the section sign
            // and header lines are joined by a newline.
            assertEquals(v, singletonList("HEADER_FOOTER [\u00A7aHello\nWorld] [\u00A77Foot]"), sent(owner));

            tab.addPlayer(other).removePlayer(other);
            assertEquals(v, asList("ADD_PLAYER [Other (ping 0)]", "REMOVE_PLAYER [Other (ping 0)]"), sent(owner));

            // Two ticks show nothing and the entry appears on the third, while its removal goes
            // out at once.
            tab.addFakePlayer("&bBot", 42);
            server.tick(2);
            assertEquals(v, emptyList(), sent(owner));
            server.tick(1);
            assertEquals(v, singletonList("ADD_PLAYER [\u00A7bBot (ping 42)]"), sent(owner));
            tab.removeFakePlayer("&bBot");
            assertEquals(v, singletonList("REMOVE_PLAYER [\u00A7bBot (ping 42)]"), sent(owner));

            // Each setter sends a full packet at once; the footer keeps its earlier &7Foot until
            // replaced.
            tab.setHeader(new String[] {"Top"});
            tab.setFooter(new String[] {"Bottom", "End"});
            assertEquals(v, asList("HEADER_FOOTER [Top] [\u00A77Foot]", "HEADER_FOOTER [Top] [Bottom\nEnd]"), sent(owner));
            tab.clearHeaderFooter();
            assertEquals(v, singletonList("HEADER_FOOTER [] []"), sent(owner));

            // Real players are removed on the second tick, in the order they joined.
            tab.clearPlayers();
            server.tick(1);
            assertEquals(v, emptyList(), sent(owner));
            server.tick(1);
            assertEquals(v, asList("REMOVE_PLAYER [Owner (ping 0)]", "REMOVE_PLAYER [Other (ping 0)]"), sent(owner));

            tab.addFakePlayer("A", 1).addFakePlayer("B", 2);
            server.tick(3);
            sent(owner);
            tab.clearFakePlayers();
            assertEquals(v, asList("REMOVE_PLAYER [A (ping 1)]", "REMOVE_PLAYER [B (ping 2)]"), sorted(sent(owner)));
            // With no fake entries left, refresh only resends the now empty header and footer.
            tab.refresh();
            server.tick(3);
            assertEquals(v, singletonList("HEADER_FOOTER [] []"), sent(owner));
        }
    }

    @Test
    public void fakeEntryRules() throws ReflectiveOperationException {
        for (String v : VERSIONS) {
            start(v);
            TabList tab = tab(v, new String[] {"H"}, new String[] {"F"});
            // The second Bot is ignored because the name is taken, so ping 7 stays.
            tab.addFakePlayer("Bot", 7).addFakePlayer("Bot", 9);
            server.tick(3);
            assertEquals(v, asList("HEADER_FOOTER [H] [F]", "ADD_PLAYER [Bot (ping 7)]"), sent(owner));

            // refresh removes fake entries and resends the header at once, then re-adds them after
            // the delay.
            tab.refresh();
            assertEquals(v, asList("REMOVE_PLAYER [Bot (ping 7)]", "HEADER_FOOTER [H] [F]"), sent(owner));
            server.tick(3);
            assertEquals(v, singletonList("ADD_PLAYER [Bot (ping 7)]"), sent(owner));

            // Fakes and header go at once, but real players are removed only after ticks.
            tab.clearAll();
            assertEquals(v, asList("REMOVE_PLAYER [Bot (ping 7)]", "HEADER_FOOTER [] []"), sent(owner));
            server.tick(3);
            assertEquals(v, asList("REMOVE_PLAYER [Owner (ping 0)]", "REMOVE_PLAYER [Other (ping 0)]"), sent(owner));
        }
    }

    @Test
    public void refreshesWithinTheDelayLeaveOneEntryPerName() throws ReflectiveOperationException {
        for (String v : VERSIONS) {
            start(v);
            TabList tab = tab(v, new String[] {"H"}, new String[] {"F"});
            server.tick(1);
            sent(owner);
            // Gone is removed before it was ever shown, yet its removal packet still goes out.
            tab.addFakePlayer("Bot", 7).addFakePlayer("Gone", 1).removeFakePlayer("Gone");
            // Each setter removes Bot and resends at once, but after the delay only one ADD for
            // Bot arrives.
            tab.setHeader(new String[] {"A"}).setFooter(new String[] {"B"});
            server.tick(3);
            assertEquals(v, asList("REMOVE_PLAYER [Gone (ping 1)]", "REMOVE_PLAYER [Bot (ping 7)]", "HEADER_FOOTER [A] [F]",
                    "REMOVE_PLAYER [Bot (ping 7)]", "HEADER_FOOTER [A] [B]", "ADD_PLAYER [Bot (ping 7)]"), sent(owner));
        }
    }

    @Test
    public void quotesAndBackslashesShowAsWritten() throws ReflectiveOperationException {
        for (String v : VERSIONS) {
            start(v);
            // These texts reach the packet through ChatSerializer's JSON, so quotes and
            // backslashes must come back unchanged.
            TabList tab = tab(v, new String[] {"Say \"hi\"", "C:\\dir"}, new String[] {"\\"});
            tab.addFakePlayer("\"Bot\"", 3);
            server.tick(3);
            assertEquals(v, asList("HEADER_FOOTER [Say \"hi\"\nC:\\dir] [\\]", "ADD_PLAYER [\"Bot\" (ping 3)]"), sent(owner));
        }
    }

    @Test
    public void offlineOwnerGetsNothingUntilALaterSetup() throws ReflectiveOperationException {
        for (String v : VERSIONS) {
            start(v);
            server.quit(owner);
            // The owner is offline when the tab is built, so no later call sends it anything.
            TabList tab = tab(v, new String[] {"H"}, new String[] {"F"});
            server.tick(1);
            tab.addFakePlayer("Bot", 1).addPlayer(other).setHeader(new String[] {"New"}).removeFakePlayer("Bot");
            server.tick(3);
            assertEquals(v, emptyList(), sent(owner));

            // The rejoined owner is a new Player object, so its packets are read from back.
            Player back = server.join("Owner");
            // setup sends the header last set while offline; no tick follows, so entries are not
            // checked here.
            tab.setup();
            assertEquals(v, singletonList("HEADER_FOOTER [New] [F]"), sent(back));
        }
    }
}
