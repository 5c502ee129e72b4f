// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): runs tasks once their delay in ticks has
// passed. Async tasks run on the server's tick as well.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, currentTick + delay));
        return ++lastId;
    }

    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncDelayedTask(plugin, task, delay);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One tick passes. */
    public void tick() {
        currentTick++;
        runDueTasks();
    }

    /** Runs every task that is due now, those that they schedule for now included. */
    public void runDueTasks() {
        for (Task due = nextDue(); due != null; due = nextDue()) {
            tasks.remove(due);
            try {
                due.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.WARNING, "A task generated an exception", e);
            }
        }
    }

    private Task nextDue() {
        for (Task task : tasks) {
            if (task.dueTick <= currentTick) {
                return task;
            }
        }
        return null;
    }

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long dueTick;

        Task(Plugin plugin, Runnable runnable, long dueTick) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.dueTick = dueTick;
        }
    }
}
