/*
 * Stand-in for Bukkit's BukkitScheduler, part of the plain stand-in of the server in stubs/: async
 * tasks run on threads of their own, sync tasks on the thread that advances the ticks.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final ExecutorService async = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    private final List<Future<?>> running = new ArrayList<>();
    private final List<Long> due_ticks = new ArrayList<>();
    private final List<Runnable> sync_tasks = new ArrayList<>();
    private long current_tick;

    public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        // The plugin is ignored and nothing returned; Bukkit checks the plugin is enabled and
        // returns a BukkitTask.
        running.add(async.submit(task));
    }

    /**
     * Runs the task on the main thread after that many ticks, at least one.
     */
    public synchronized void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        due_ticks.add(current_tick + Math.max(1, delay));
        sync_tasks.add(task);
    }

    /**
     * Called by the stand-in Server for each tick: waits for the async tasks handed in so far, then
     * runs the sync tasks now due, in the order they were handed in.
     */
    public void tick() {
        List<Future<?>> started;
        List<Runnable> due = new ArrayList<>();
        synchronized (this) {
            started = new ArrayList<>(running);
            running.clear();
        }
        // Waiting for async tasks is this stub's own; Bukkit's main thread never waits on them,
        // and logs their failures instead of throwing.
        for (Future<?> task : started) {
            try {
                task.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException("An async task failed", e);
            }
        }
        synchronized (this) {
            current_tick++;
            Iterator<Long> ticks = due_ticks.iterator();
            Iterator<Runnable> tasks = sync_tasks.iterator();
            while (ticks.hasNext()) {
                Runnable task = tasks.next();
                if (ticks.next() <= current_tick) {
                    due.add(task);
                    ticks.remove();
                    tasks.remove();
                }
            }
        }
        for (Runnable task : due) {
            task.run();
        }
    }
}
