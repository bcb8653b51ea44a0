// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

    private final EntityType type;
    private final String name;
    /**
     * Fixed for life, so these entities never move.
     */
    private final Location location;

    public Entity(EntityType type, String name, Location location) {
        this.type = type;
        this.name = name;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location.clone();
    }
}
