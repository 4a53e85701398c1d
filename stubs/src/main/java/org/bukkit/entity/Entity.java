// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Entity is a concrete class in this stub, unlike Bukkit, where it is an interface.
 */
public class Entity {
    private final Location location;
    private final EntityType type;
    private String customName;

    public Entity(Location location, EntityType type) {
        this.location = location;
        this.type = type;
    }

    public String getName() {
        return customName != null ? customName : type.name().charAt(0) + type.name().substring(1).toLowerCase().replace('_', ' ');
    }

    public String getCustomName() { return customName; }
    public void setCustomName(String customName) { this.customName = customName; }
    public void remove() { getWorld().removeEntity(this); }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public EntityType getType() { return type; }
}
