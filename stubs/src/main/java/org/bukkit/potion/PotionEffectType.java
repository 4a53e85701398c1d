// Stand-in for the Minecraft server's API.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW_FALLING
}
