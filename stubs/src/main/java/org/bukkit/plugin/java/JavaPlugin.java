// Stand-in for the Minecraft server's API: a plug-in is loaded once it is created.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    protected JavaPlugin() { plugins.put(getClass(), this); }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugins.get(type)); }

    public PluginCommand getCommand(String name) { return Bukkit.getPluginCommand(name); }

    public void onEnable() {}
    public void onDisable() {}
}
