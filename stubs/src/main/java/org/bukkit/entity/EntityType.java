// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

public enum EntityType {
    /**
     * DROPPED_ITEM and FALLING_BLOCK are spawnable here, while Bukkit's spawnEntity rejects both.
     */
    DROPPED_ITEM(true, false), PLAYER(false, true), SPLASH_POTION(true, false), FALLING_BLOCK(true, false),
    AREA_EFFECT_CLOUD(true, false), FISHING_HOOK(false, false), MINECART_COMMAND(true, false), LLAMA_SPIT(true, false),
    ZOMBIE(true, true), SKELETON(true, true), CREEPER(true, true), PIG(true, true), COW(true, true),
    BOAT(true, false), UNKNOWN(false, false);

    private final boolean spawnable, alive;

    EntityType(boolean spawnable, boolean alive) {
        this.spawnable = spawnable;
        this.alive = alive;
    }

    public boolean isSpawnable() { return spawnable; }
    public boolean isAlive() { return alive; }
}
