// Stand-in for Citizens' event called when an NPC hits an entity.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class NPCDamageEntityEvent extends Event {

    private final NPC npc;
    private final Entity damaged;

    public NPCDamageEntityEvent(NPC npc, Entity damaged) {
        this.npc = npc;
        this.damaged = damaged;
    }

    public NPC getNPC() {
        return npc;
    }

    public Entity getDamaged() {
        return damaged;
    }
}
