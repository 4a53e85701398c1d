// Stand-in for the Minecraft server's API: a player prints what it is told or hears.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

    public Player(Location location) { super(location, EntityType.PLAYER); }

    @Override
    public void sendMessage(String message) { System.out.println("[chat] " + message); }

    /**
     * Only prints the sound name; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("[sound] " + sound); }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            System.out.println("[" + position + "] " + component.toLegacyText());
        }
    }
}
