/*
 * Rains random entities around a player: each call to mobSpawnTimer schedules one sync delayed
 * task that spawns a random type high above the player and then schedules the next task while
 * isPluginActive is true. Each task copies spawnChain when it is scheduled and quits if the value
 * has changed by the time it runs, so only the newest chain keeps spawning. Entities it spawns get
 * slow falling if they are living and the name "Flying Mob", and the player sees the type on the
 * action bar. onEnable routes the four commands to StartStopCommand, which sets these static
 * fields.
 */
package com.dorrivia.mobrain;

import com.dorrivia.mobrain.commands.StartStopCommand;

import java.util.Random;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class MobRain extends JavaPlugin {

    public static boolean isPluginActive = false;
    /**
     * Delay in server ticks before each task runs; 50 ticks is about 2.5 seconds at the normal 20
     * ticks per second. It is read when a task is scheduled, so a new value applies from the next
     * scheduling.
     */
    public static int ticksInterval = 50;
    /**
     * Raised by each mrstart, so a task of an earlier chain ends without spawning.
     */
    public static int spawnChain = 0;
    public static void mobSpawnTimer(Player player){
        Plugin plugin = getPlugin(MobRain.class);
        // Captured now and compared when the task runs.
        int chain = spawnChain;
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                if(chain != spawnChain){
                    return;
                }
                Entity entity;
                Random rand = new Random();
                EntityType randEntity = getRandomMob();
                // A rejected pick schedules a new task instead of picking again at once, so it
                // costs a full ticksInterval. Retries do not check isPluginActive, so a pending
                // retry can still spawn one entity after a pause.
                if(randEntity != null && randEntity == EntityType.DROPPED_ITEM ||
                        randEntity == EntityType.PLAYER || randEntity == EntityType.SPLASH_POTION || randEntity == EntityType.FALLING_BLOCK ||
                        randEntity == EntityType.AREA_EFFECT_CLOUD || randEntity == EntityType.FISHING_HOOK || randEntity == EntityType.MINECART_COMMAND ||
                randEntity == EntityType.LLAMA_SPIT || !randEntity.isSpawnable()){
                    // Change the entity type
                    mobSpawnTimer(player);
                    return;
                }
                // X and Z are the player's position minus 40 plus 0 to 99, an offset of -40 to
                // +59. A player at X 100 gives X 60 to 159, and Y is 75 above the player.
                entity = player.getWorld().spawnEntity(new Location(
                        player.getWorld(),
                        (player.getLocation().getX() - 40) + rand.nextInt(100),
                        player.getLocation().getY() + 75,
                        (player.getLocation().getZ() - 40) + rand.nextInt(100)),
                        randEntity
                );

                if(entity == null){
                    // If the selected mob is not a mob, try again.
                    mobSpawnTimer(player);
                    return;
                }

                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.GRAY + "Spawned: " + entity.getName()));
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1F, 0.5f);
                // Make the mob slowly fall
                try{

                    // A non-living entity throws ClassCastException here; it is only logged, and
                    // the name below is still set.
                    LivingEntity livingEntity = (LivingEntity) entity;
                    // 99999 ticks is about 83 minutes, at amplifier 1 with no ambient flag and no
                    // particles.
                    livingEntity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 99999, 1, false, false));
                }catch (Exception e){
                    System.out.println("Could not cast entity to living entity." + e.getMessage());
                }

                // Create a tag
                try{
                    // mrstop finds and removes spawned entities by this exact name.
                    entity.setCustomName("Flying Mob");
                }catch (Exception e){
                    System.out.println("Could not tag entity to living entity." + e.getMessage());
                }

                // Repeat
                if(!isPluginActive){
                    return;
                }
                // Only reached while the rain is active, so pausing or stopping ends the chain
                // after the current spawn.
                mobSpawnTimer(player);
            }
        }, ticksInterval);
    }

    public static EntityType getRandomMob(){
        int minimum = 0;
        int maximum = EntityType.values().length;
        int range = maximum - minimum;
        // Math.random() is in [0, 1), so with 120 types the index runs from 0 to 119 (0.999 * 120
        // = 119.88, truncated to 119) and is never out of bounds.
        return EntityType.values()[(int) (minimum + Math.random() * range)];
    }

    @Override
    public void onEnable() {
        // Each command gets its own executor instance, which dispatches on the command name and
        // keeps no state.
        getCommand("mrstart").setExecutor(new StartStopCommand());
        getCommand("mrstop").setExecutor(new StartStopCommand());
        getCommand("mrpause").setExecutor(new StartStopCommand());
        getCommand("mrinterval").setExecutor(new StartStopCommand());
        System.out.println("Mob rain plugin successfully loaded!");
    }
    @Override
    public void onDisable() {
        System.out.println("Mob rain plugin successfully disabled!");
    }
}
