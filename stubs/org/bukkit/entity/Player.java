// Stand-in for Bukkit's Player: no permissions unless granted.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

    public final Set<String> permissions = new HashSet<>();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, name, location);
    }

    public Location getEyeLocation() {
        return getLocation().add(new Vector(0, 1.62, 0));
    }

    public void sendMessage(String message) {
        Bukkit.print(getName(), message);
    }

    /**
     * Only granted names count; Bukkit also applies permission defaults from plugin.yml, such as
     * op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.print(getName(), "звук " + sound);
    }
}
