// Stand-in for Citizens' Navigator: walks its NPC to a target and hits one it hunts.
package net.citizensnpcs.api.ai;

import net.citizensnpcs.api.event.NPCDamageEntityEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class Navigator {

    private final NPC npc;
    private Entity entity;
    private Location spot;
    private boolean aggressive;

    public Navigator(NPC npc) {
        this.npc = npc;
    }

    public void setTarget(Entity target, boolean aggressive) {
        entity = target;
        spot = null;
        this.aggressive = aggressive;
    }

    public void setTarget(Location target) {
        entity = null;
        spot = target.clone();
        aggressive = false;
    }

    /** One tick: a step toward the target; a hunted entity within reach is hit, and the attack ends. */
    public void tick() {
        Location at = npc.getStoredLocation(), to = entity != null ? entity.getLocation() : spot;
        if (at == null || to == null) {
            return;
        }
        double distance = at.distance(to);
        if (distance > 0) {
            // Moves in a straight line, 0.2 blocks a tick, through anything, unlike Citizens,
            // which finds a path.
            at.add(new Vector(to.getX() - at.getX(), to.getY() - at.getY(), to.getZ() - at.getZ()).multiply(Math.min(0.2, distance) / distance));
        }
        if (aggressive && at.distance(to) <= 1.5) {
            Entity damaged = entity;
            entity = null;
            Bukkit.print("NPC " + npc.getId(), "бьёт " + damaged.getName() + " в " + at);
            Bukkit.getPluginManager().callEvent(new NPCDamageEntityEvent(npc, damaged));
        }
    }
}
