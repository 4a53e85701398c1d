// Stand-in for the Minecraft server's API: tasks run on the tick they are due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long now;

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(Map.entry(now + Math.max(delay, 1), task));
    }

    public void tick() {
        now++;
        List<Map.Entry<Long, Runnable>> due = new ArrayList<>(tasks);
        due.removeIf(task -> task.getKey() > now);
        tasks.removeAll(due);
        due.forEach(task -> task.getValue().run());
    }
}
