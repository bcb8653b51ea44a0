// Stand-in for Citizens: its registry, /npc command and tick.
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.scheduler.BukkitRunnable;

public class CitizensAPI {

    private static NPCRegistry registry;

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }

    /** What loading Citizens does. */
    public static void enable() {
        NPCRegistry npcs = new NPCRegistry();
        registry = npcs;
        Bukkit.commands.put("npc", new Command());
        Bukkit.commands.get("npc").setExecutor(npcs);
        new BukkitRunnable() {
            @Override
            public void run() {
                npcs.tick();
            }
        }.runTaskTimer(null, 0, 1);
    }
}
