// Stand-in for Citizens' NPCRegistry, with its console command "npc remove <id>".
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;

public class NPCRegistry implements CommandExecutor {

    private final Map<String, NPC> npcs = new LinkedHashMap<>();
    private int nextId;

    /**
     * The type is ignored here, while Citizens uses it for the spawned entity.
     */
    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(nextId++, name);
        npcs.put("" + npc.getId(), npc);
        return npc;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        NPC npc = args.length == 2 && args[0].equals("remove") ? npcs.remove(args[1]) : null;
        if (npc == null) {
            sender.sendMessage("Нет такого NPC");
            return true;
        }
        sender.sendMessage("NPC " + npc.getId() + " удалён в " + npc.getStoredLocation());
        npc.despawn();
        return true;
    }

    public void tick() {
        for (NPC npc : new ArrayList<>(npcs.values())) {
            npc.getNavigator().tick();
        }
    }
}
