// Stand-in for the Minecraft server and its API: the scheduler, and the start that loads a plug-in and passes a player's commands to it.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<String, PluginCommand> commands = new HashMap<>();

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /**
     * Calls onEnable straight after construction, with no onLoad step as a Bukkit server has.
     */
    public static JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        // The executor's result is dropped, while Bukkit sends the command's usage, if set, when
        // it returns false.
        command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
        Player player = new Player(new Location(new World(), 0, 64, 0));
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        server.scheduleAtFixedRate(scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (line.equals("stop")) {
                break;
            }
            server.submit(() -> dispatchCommand(player, line)).get();
        }
        server.submit(plugin::onDisable).get();
        server.shutdownNow();
    }
}
