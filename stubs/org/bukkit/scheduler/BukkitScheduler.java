// Stand-in for the Minecraft server's Bukkit API (see README): runs tasks on the server thread at a
// later tick (20 ticks a second), or at once on another thread. A task that throws is logged.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Server server;
    private final List<BukkitTask> tasks = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 1, 0);
    }

    /** First run after delay ticks (at least the next tick), then every period ticks. */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, Math.max(1, delay), Math.max(1, period));
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        BukkitTask scheduled = new BukkitTask(task, 0, 0);
        async.execute(() -> run(scheduled));
        return scheduled;
    }

    private synchronized BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** The stand-in server's tick: runs, on the calling server thread, the tasks due now. */
    public void tick() {
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            tasks.removeIf(BukkitTask::isCancelled);
            for (BukkitTask task : tasks) {
                if (task.nextTick <= currentTick) {
                    due.add(task);
                }
            }
            tasks.removeIf(task -> task.nextTick <= currentTick && task.period == 0);
        }
        for (BukkitTask task : due) {
            run(task);
            task.nextTick += task.period;
        }
    }

    private void run(BukkitTask task) {
        if (task.isCancelled()) {
            return;
        }
        try {
            task.task.run();
        } catch (Throwable e) {
            server.getLogger().log(Level.WARNING, "A task generated an exception", e);
        }
    }

    public void shutdown() {
        async.shutdownNow();
    }
}
