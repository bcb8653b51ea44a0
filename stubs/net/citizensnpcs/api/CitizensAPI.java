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
        registry = new NPCRegistry();
        Command command = new Command();
        command.setExecutor(registry);
        Bukkit.commands.put("npc", command);
        new BukkitRunnable() {
            @Override
            public void run() {
                registry.tick();
            }
        }.runTaskTimer(null, 0, 1);
    }
}
