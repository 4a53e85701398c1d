/*
 * Handles the four mob rain commands for players by changing MobRain's static fields. mrstart
 * raises spawnChain and starts a chain tied to the sender, mrpause only clears isPluginActive,
 * mrstop also removes named entities, and mrinterval stores a new delay. Senders that are not
 * players get no reply.
 */
package com.dorrivia.mobrain.commands;

import com.dorrivia.mobrain.MobRain;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class StartStopCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            // Start mob rain event
            if(cmd.getName().equalsIgnoreCase("mrstart")){
                // Must come before mobSpawnTimer so the new task captures the new value. If chain
                // 3 is running, mrstart makes it 4, and the pending chain 3 task quits without
                // spawning.
                MobRain.spawnChain++;
                MobRain.isPluginActive = true;
                MobRain.mobSpawnTimer(player);
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1f);
                player.sendMessage(ChatColor.GOLD + "Mob Rain is now active!");
            }

            // Stop mob rain events
            if(cmd.getName().equalsIgnoreCase("mrstop")){
                MobRain.isPluginActive = false;
                player.playSound(player.getLocation(), Sound.ENTITY_ARMOR_STAND_BREAK, 1F, 1f);
                int killedEntities = 0;
                // Only the sender's world is scanned. Any entity carrying this name is removed,
                // even one not spawned by the rain.
                for(Entity e : player.getWorld().getEntities()){
                    if(Objects.equals(e.getCustomName(), "Flying Mob")){
                        e.remove();
                        killedEntities++;
                    }
                }
                player.sendMessage("Killed " + Integer.toString(killedEntities) + " Entities!");
                player.sendMessage(ChatColor.RED + "Mob Rain is now disabled!");
            }

            if(cmd.getName().equalsIgnoreCase("mrpause")){
                // Unlike mrstop, spawned entities stay in the world, and the already scheduled
                // task still runs once.
                MobRain.isPluginActive = false;
                player.playSound(player.getLocation(), Sound.ENTITY_ARMOR_STAND_BREAK, 1F, 1f);
                player.sendMessage(ChatColor.RED + "Mob Rain is now paused!");
            }

            // Set the spawn time
            if(cmd.getName().equalsIgnoreCase("mrinterval")){
                try{
                    // A missing argument or a non-number throws here, and the catch leaves
                    // ticksInterval unchanged.
                    int ticks = Integer.parseInt(args[0]);
                    // Values below 10, including zero or negative, only get a warning and are
                    // still stored.
                    if(ticks < 10){
                        player.sendMessage(ChatColor.RED + "Setting the spawn interval below 10 ticks can crash your server and make your world UNUSEABLE! I've warned you.");
                    }
                    MobRain.ticksInterval = ticks;
                    player.playSound(player.getLocation(), Sound.ENTITY_ARMOR_STAND_BREAK, 1F, 1f);
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "Spawn time is now set to " + args[0]);
                }catch (Exception e){
                    player.sendMessage(ChatColor.DARK_RED + "The argument '" + (args.length > 0 ? args[0] : "") + " is not a valid number!");
                }
            }

        }
        // Returning true for every sender and command means Bukkit never prints the usage text.
        return true;
    }
}
