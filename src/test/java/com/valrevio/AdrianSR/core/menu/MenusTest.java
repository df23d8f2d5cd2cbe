/*
 * Tests menus, with a fresh server, enabled plugin and joined player for each test. Covered: a
 * menu and an item read from the "shop" config section, Size.fit, the defaults for empty or
 * invalid config, and Next and Return items, including null targets. Also covered are the click
 * rules: every click in a menu is cancelled, only slots holding an item run a handler, and
 * inventories that no menu holds are left alone.
 */
package com.valrevio.AdrianSR.core.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.menu.Configurable.ConfigurableItemMenu;
import com.valrevio.AdrianSR.core.menu.Configurable.ConfigurableMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class MenusTest {

    private Server server;
    private CustomPlugin plugin;
    private Player player;

    @Before
    public void enable() {
        server = new Server("v1_12_R1");
        plugin = (CustomPlugin) server.enablePlugin("");
        player = server.join("Steve");
    }

    @Test
    public void configMenuOpensAndItsItemsTakeClicks() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("shop");
        // The menu reads its title, size and items from the section itself; the item at slot 12 is
        // never set by the test.
        ConfigurableItemMenu menu = new ConfigurableItemMenu(section, plugin);
        ConfigurableMenuItem sword = new ConfigurableMenuItem(section.getConfigurationSection("Menu-Items.sword"));
        List<Player> clicks = new ArrayList<>();
        sword.setItemClickHandler(event -> clicks.add(event.getPlayer()));
        // Setting slot 2 to an item with a handler is what makes the clicks there count.
        menu.setItem(sword.getSlot(), sword);

        menu.open(player);

        Inventory shown = player.getOpenInventory();
        // The title comes back color-translated, while the lore checked below keeps its '&7' as
        // written.
        assertEquals("\u00A76Shop", shown.getTitle());
        assertEquals(18, shown.getSize());
        ItemStack icon = shown.getItem(2);
        assertEquals(Material.DIAMOND, icon.getType());
        assertEquals(3, icon.getDurability());
        assertEquals("\u00A7cSword", icon.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("&7Sharp", "Cheap"), icon.getItemMeta().getLore());
        assertEquals(Collections.singletonList("buy sword"), sword.getActions());
        assertEquals("Info", shown.getItem(12).getItemMeta().getDisplayName());

        // Both clicks are cancelled, but only the handler at slot 2 records the player.
        assertTrue(server.click(player, 2).isCancelled());
        assertTrue(server.click(player, 12).isCancelled());
        // One tick lets any scheduled close run, so the checks below show that no click closed the
        // menu.
        server.tick(1);

        assertEquals(Collections.singletonList(player), clicks);
        // assertSame shows the very same inventory is still open, not a reopened one.
        assertSame(shown, player.getOpenInventory());
        assertEquals(Material.DIAMOND, shown.getItem(2).getType());
        assertEquals(Material.PAPER, shown.getItem(12).getType());
    }

    @Test
    public void sizeFitsTheSlots() {
        // fit(0) gives the smallest size, 10 slots need two rows, and 100 is more than any size
        // holds, so it falls back to six rows.
        assertEquals(ItemMenu.Size.ONE_LINE, ItemMenu.Size.fit(0));
        assertEquals(ItemMenu.Size.TWO_LINE, ItemMenu.Size.fit(10));
        assertEquals(ItemMenu.Size.SIX_LINE, ItemMenu.Size.fit(100));
    }

    @Test
    public void configDefaults() {
        Map<String, Object> values = new HashMap<>();
        // An unknown material name falls back to WOOL, and the data value is then dropped: the
        // durability is 0 even though data is 3.
        values.put("material", "NOT_A_MATERIAL");
        values.put("data", "3");
        ConfigurableMenuItem unknown = new ConfigurableMenuItem(new ConfigurationSection(values));
        // With nothing configured, an item gets WOOL, an empty name, slot 0, no actions and empty
        // lore.
        ConfigurableMenuItem empty = new ConfigurableMenuItem(new ConfigurationSection(Collections.emptyMap()));

        assertEquals(Material.WOOL, unknown.getIcon().getType());
        assertEquals(0, unknown.getIcon().getDurability());
        assertEquals(Material.WOOL, empty.getIcon().getType());
        assertEquals("", empty.getIcon().getItemMeta().getDisplayName());
        assertEquals(0, empty.getSlot());
        assertTrue(empty.getActions().isEmpty());
        assertTrue(empty.getIcon().getItemMeta().getLore().isEmpty());

        // An empty section still opens, with an empty title and the smallest size of nine slots.
        new ConfigurableItemMenu(new ConfigurationSection(Collections.emptyMap()), plugin).open(player);
        assertEquals("", player.getOpenInventory().getTitle());
        assertEquals(9, player.getOpenInventory().getSize());

        // no handler: the click does nothing
        ItemMenu menu = new ItemMenu("Menu", ItemMenu.Size.ONE_LINE, plugin);
        menu.setItem(0, empty);
        menu.open(player);
        server.click(player, 0);
        server.tick(1);
        // The click neither closed nor replaced the menu.
        assertEquals("Menu", player.getOpenInventory().getTitle());
    }

    @Test
    public void nextAndReturnOpenTheirMenuOrClose() {
        ItemMenu first = new ItemMenu("First", ItemMenu.Size.ONE_LINE, plugin);
        ItemMenu second = new ItemMenu("Second", ItemMenu.Size.ONE_LINE, plugin);
        // Each arrow item holds the menu it opens; built with only a menu, both show an ARROW icon
        // with a colored, bold label.
        NextMenuItem next = new NextMenuItem(second);
        ReturnMenuItem back = new ReturnMenuItem(first);
        first.setItem(0, next);
        second.setItem(0, back);

        first.open(player);
        ItemStack icon = player.getOpenInventory().getItem(0);
        assertEquals(Material.ARROW, icon.getType());
        assertEquals("\u00A7a\u00A7lNext ->", icon.getItemMeta().getDisplayName());
        server.click(player, 0);
        // Next opens its menu inside the click itself, without waiting a tick.
        assertEquals("Second", player.getOpenInventory().getTitle());
        icon = player.getOpenInventory().getItem(0);
        assertEquals(Material.ARROW, icon.getType());
        assertEquals("\u00A74\u00A7l<- Return", icon.getItemMeta().getDisplayName());
        server.click(player, 0);
        assertEquals("First", player.getOpenInventory().getTitle());

        // A null material falls back to ARROW for both kinds; the cast picks the ReturnMenuItem
        // constructor that takes a Material.
        assertEquals(Material.ARROW, new NextMenuItem(null, "Go", null).getIcon().getType());
        assertEquals(Material.ARROW, new ReturnMenuItem(null, "Back", (Material) null).getIcon().getType());

        // With no target, Next closes the menu instead: it is still open right after the click and
        // gone one tick later, because ItemMenu schedules the close.
        next.setNextMenu(null);
        server.click(player, 0);
        assertEquals("First", player.getOpenInventory().getTitle());
        server.tick(1);
        assertNull(player.getOpenInventory());

        // Return without a target closes the same way, one tick after the click.
        back.setReturnMenu(null);
        second.open(player);
        server.click(player, 0);
        server.tick(1);
        assertNull(player.getOpenInventory());
    }

    @Test
    public void clicksBesideTheItemsDoNothing() {
        List<Player> clicks = new ArrayList<>();
        ItemMenu menu = new ItemMenu("Menu", ItemMenu.Size.ONE_LINE, plugin);
        // Records each click and asks to close, so any handler run would show in clicks and close
        // the menu.
        StaticMenuItem item = new StaticMenuItem("Item", new ItemStack(Material.STONE)) {
            @Override
            public void onItemClick(ItemClickEvent event) {
                clicks.add(event.getPlayer());
                event.setWillClose(true);
            }
        };
        menu.setItem(4, item);
        menu.open(player);

        // In this nine-slot menu, 0 is an empty menu slot, 9 and 44 are the first and last slots
        // of the player's inventory, and -999 is outside the window. All are cancelled, and none
        // reaches the item at slot 4.
        for (int raw_slot : new int[] {0, 9, 44, -999}) {
            assertTrue(server.click(player, raw_slot).isCancelled());
        }
        server.tick(1);
        assertTrue(clicks.isEmpty());
        // The icon is still in place, since cancelled clicks move nothing.
        assertEquals(Material.STONE, player.getOpenInventory().getItem(4).getType());

        // an inventory that no menu holds is left to the server
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(4, new ItemStack(Material.STONE));
        player.openInventory(chest);
        assertFalse(server.click(player, 4).isCancelled());
        assertNull(chest.getItem(4));
    }
}
