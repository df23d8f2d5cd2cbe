/*
 * Builds a two-page menu from the "main-menu" config section when the plugin is enabled, and
 * registers two commands. "menu" opens that menu for the sender. "tab" sends the sender a tab list
 * with a header, a footer and one fake entry. The menus and commands are created once in onEnable
 * and shared by every player. A Next item in slot 8 of the main page leads to the "More" page, and
 * a Return item in its slot 0 leads back.
 */
package com.valrevio.AdrianSR.example;

import com.valrevio.AdrianSR.core.command.CustomCommand;
import com.valrevio.AdrianSR.core.main.CustomPlugin;
import com.valrevio.AdrianSR.core.menu.ItemMenu;
import com.valrevio.AdrianSR.core.menu.NextMenuItem;
import com.valrevio.AdrianSR.core.menu.ReturnMenuItem;
import com.valrevio.AdrianSR.core.menu.Configurable.ConfigurableItemMenu;
import com.valrevio.AdrianSR.core.menu.Configurable.ConfigurableMenuItem;
import com.valrevio.AdrianSR.core.tab.versions.v1_12_R1.CustomTab;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * An example plugin: "/menu" opens a menu from its config.yml, "/tab" shows a tab list.
 */
public class ExamplePlugin extends CustomPlugin {

    @Override
    public void onEnable() {
        // Must run first, because it creates the CommandManager that the auto-registering commands
        // below register with, and the click listener the menus need. The tests show that a
        // command built before the manager exists is not registered.
        super.onEnable();

        ConfigurationSection section = getConfig().getConfigurationSection("main-menu");
        ConfigurableItemMenu main_menu = new ConfigurableItemMenu(section, this);
        // The hello item reads its own slot from its config entry, so moving it in config.yml
        // moves it in the menu.
        ConfigurableMenuItem hello = new ConfigurableMenuItem(section.getConfigurationSection("Menu-Items.hello"));
        hello.setItemClickHandler(event -> event.getPlayer().sendMessage("Hello, " + event.getPlayer().getName() + "!"));
        main_menu.setItem(hello.getSlot(), hello);
        ItemMenu more_menu = new ItemMenu("More", ItemMenu.Size.ONE_LINE, this);
        // Slot 8 exists in every size, since the smallest menu has nine slots.
        main_menu.setItem(8, new NextMenuItem(more_menu));
        more_menu.setItem(0, new ReturnMenuItem(main_menu));

        // true makes the command register itself at once. The name must be listed in plugin.yml,
        // or the constructor throws UnknownCommandException.
        new CustomCommand("menu", this, true) {
            @Override
            public boolean onCommand(CommandSender send, Command cmd, String label, String[] args) {
                main_menu.open((Player) send);
                return true;
            }

            @Override
            public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
                return Collections.emptyList();
            }
        };
        new CustomCommand("tab", this, true) {
            @Override
            public boolean onCommand(CommandSender send, Command cmd, String label, String[] args) {
                // ExamplePlugin.this is needed here because a plain this would be the anonymous
                // command. A new tab list is built on every use of the command.
                new CustomTab((Player) send, new String[] {"&6Example", "server"}, new String[] {"&7Have fun"}, ExamplePlugin.this)
                        .addFakePlayer("&dHelper", 20);
                return true;
            }

            @Override
            public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
                return Collections.emptyList();
            }
        };
    }
}
