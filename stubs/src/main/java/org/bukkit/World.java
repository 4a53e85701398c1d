// Stand-in for the Minecraft server's API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        if (!type.isSpawnable()) {
            throw new IllegalArgumentException("Cannot spawn " + type);
        }
        Entity entity = type.isAlive() ? new LivingEntity(location, type) : new Entity(location, type);
        entities.add(entity);
        return entity;
    }

    /**
     * Holds only spawnEntity results, so players are not listed, unlike Bukkit.
     */
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public void removeEntity(Entity entity) { entities.remove(entity); }
}
