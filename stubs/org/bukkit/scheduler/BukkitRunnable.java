// Stand-in for Bukkit's BukkitRunnable and the server's tick-driven scheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    public static long ticks;

    private long next, period;
    private boolean cancelled;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Scheduling twice adds a second run here. Bukkit throws IllegalStateException.
        this.next = ticks + delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /** One tick; a task scheduled during it runs from the next one. */
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= ticks) {
                task.next = ticks + task.period;
                task.run();
            }
        }
        tasks.removeIf(task -> task.cancelled);
        ticks++;
    }

    public static void reset() {
        tasks.clear();
        ticks = 0;
    }
}
