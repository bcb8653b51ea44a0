/*
 * Plugin entry point: it writes the default config, registers HSCommand for hs and Handler for
 * events, then every 1200 ticks picks a random online player, runs "hs see" for them from the
 * console and hands them to watch. The static runs list is the state shared by HSCommand and
 * Handler.
 */
package ru.solvotro.herobrine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    public static NPCRegistry registry;

    /**
     * Names of players hit by an NPC whose removal is pending; added by Handler, checked and
     * removed by HSCommand.
     */
    public static List<String> runs = new ArrayList<>();

    /**
     * Holds the single active watch task so the next call can cancel it.
     */
    BukkitRunnable task;

    @Override
    public void onEnable() {

        registry = CitizensAPI.getNPCRegistry();

        // Leaves an existing config.yml in place; the command and listener read their keys from
        // it.
        saveDefaultConfig();

        // The hs command must be declared in plugin.yml, or getCommand returns null here.
        getCommand("hs").setExecutor(new HSCommand(this));
        getServer().getPluginManager().registerEvents(new Handler(this), this);

        new BukkitRunnable() {
            @Override
            public void run() {
                List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
                if (players.isEmpty()) {
                    return;
                }
                Player random = players.get(new Random().nextInt(players.size()));
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"hs see " + random.getName());
                // Because watch's task starts with no delay, the chosen player gets a second see
                // sequence right after this one; each new pick 60 seconds later replaces the
                // previous watch.
                watch(random);
            }
        }.runTaskTimer(this, 0, 20 * 60);
    }


    /**
     * Starts a repeating task that runs "hs see" for this player every 600 ticks (30 s) from tick
     * 0. Each call creates its own task and cancels the previous call's one.
     */
    public void watch(Player p) {
        if (task != null) {
            task.cancel();
        }
        task = new BukkitRunnable() {
            @Override
            public void run() {
                // The player is captured by the task; once they are offline, HSCommand finds no
                // one by that name and only replies to the console.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "hs see " + p.getName());
            }
        };
        task.runTaskTimer(this, 0, 20 * 30);
    }
}
