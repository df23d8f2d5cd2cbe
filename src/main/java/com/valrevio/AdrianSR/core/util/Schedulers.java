/*
 * Thin wrappers over the Bukkit scheduler that take a CustomPlugin as the owning plugin. ItemMenu
 * uses scheduleSync to close a menu one tick after a click.
 */
package com.valrevio.AdrianSR.core.util;

import com.valrevio.AdrianSR.core.main.CustomPlugin;

import org.bukkit.Bukkit;

/**
 * Runs tasks through the server's scheduler.
 */
public class Schedulers {

    /**
     * Runs a task off the main thread.
     *
     * @param task the task.
     * @param plugin the CustomPlugin that runs it.
     */
    public static void async(Runnable task, CustomPlugin plugin) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
    }

    /**
     * Runs a task on the main thread after a delay.
     *
     * @param task the task.
     * @param delay the delay in ticks.
     * @param plugin the CustomPlugin that runs it.
     */
    public static void scheduleSync(Runnable task, long delay, CustomPlugin plugin) {
        // The delay is counted in server ticks; with 1 the task runs on the next tick, which is
        // why the tests call server.tick(1) before checking a close.
        Bukkit.getScheduler().runTaskLater(plugin, task, delay);
    }
}
