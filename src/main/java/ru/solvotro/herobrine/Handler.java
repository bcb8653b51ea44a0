/*
 * Listens for Citizens NPC damage events. When an NPC hurts a player, it plays the configured
 * damage sound, sends the NPC toward a point worked out from the player's eyes and facing with the
 * settings_runs offsets, and records the player's name in Main.runs, which HSCommand polls to
 * schedule the NPC's removal. The event is not filtered by NPC.
 */
package ru.solvotro.herobrine;

import net.citizensnpcs.api.event.NPCDamageEntityEvent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Handler implements Listener {

    Main plugin;

    public Handler(Main plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onDamage(NPCDamageEntityEvent e) {
        if (e.getDamaged().getType() == EntityType.PLAYER) {
            Player p = (Player) e.getDamaged();

            int back = plugin.getConfig().getInt("settings_runs.back");
            int x = plugin.getConfig().getInt("settings_runs.x");
            int z = plugin.getConfig().getInt("settings_runs.z");

            // Same formula as the spawn point in HSCommand, but with settings_runs values; setting
            // a location target replaces the NPC's aggressive player target.
            Location loc = p.getEyeLocation().add(p.getEyeLocation().getDirection().multiply(back));
            loc.setX(loc.getX() - x);
            loc.setZ(loc.getZ() - z);

            String sound = plugin.getConfig().getString("sounds.damage");

            p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);

            e.getNPC().getNavigator().setTarget(loc);

                // Keeps a single entry per name, because HSCommand's List.remove only drops the
                // first match.
                if (!plugin.runs.contains(p.getName())) {
                    plugin.runs.add(p.getName());
                }
        }
    }
}
