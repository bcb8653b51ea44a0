// Stand-in for a Citizens NPC.
package net.citizensnpcs.api.npc;

import net.citizensnpcs.api.ai.Navigator;
import net.citizensnpcs.trait.SkinTrait;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class NPC {

    private final int id;
    private final String name;
    private Location location;
    private final Navigator navigator = new Navigator(this);
    private final SkinTrait skin = new SkinTrait();

    NPC(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /** Where the NPC stands while spawned; its navigator moves it. */
    public Location getStoredLocation() {
        return location;
    }

    public boolean isSpawned() {
        return location != null;
    }

    public void spawn(Location at) {
        location = at.clone();
        Bukkit.print("NPC " + id, name + " появился в " + location);
    }

    public void teleport(Location to, TeleportCause cause) {
        location = to.clone();
        Bukkit.print("NPC " + id, "телепортирован в " + location);
    }

    void despawn() {
        location = null;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Any trait class other than SkinTrait throws ClassCastException here; Citizens creates and
     * attaches a trait of the requested class.
     */
    public <T> T getOrAddTrait(Class<T> type) {
        return type.cast(skin);
    }
}
