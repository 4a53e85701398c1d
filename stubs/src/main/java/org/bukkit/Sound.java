// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BASEDRUM, ENTITY_ARMOR_STAND_BREAK, ENTITY_EXPERIENCE_ORB_PICKUP
}
