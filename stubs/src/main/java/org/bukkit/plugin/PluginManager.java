/*
 * Stand-in for Bukkit's PluginManager, part of the plain stand-in of the server in stubs/: it keeps
 * the listeners' @EventHandler methods and calls them with the events of their parameter's type.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    /**
     * The plugin is ignored; Bukkit requires it to be enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    /**
     * Calls each handler of the event's type, in the order they were registered.
     */
    public void callEvent(Event event) {
        for (int index = 0; index < handlers.size(); index++) {
            Method handler = handlers.get(index);
            if (handler.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.invoke(listeners.get(index), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Thrown here; Bukkit logs a failing handler and goes on to the rest.
                    throw new IllegalStateException("The handler " + handler + " failed", e);
                }
            }
        }
    }
}
