/*
 * Handles the hs command, gated by the permission node in settings.permission: "see" spawns a
 * skinned player NPC near the named player and moves it around them on a countdown before removing
 * it, while "damage" spawns the same NPC and sends it after the player. The damage branch works
 * with Handler through the shared Main.runs list: Handler adds a player's name when an NPC hits
 * them, and a polling task here sees that name, schedules the NPC's removal after
 * settings.time_remove seconds, and clears the name. A separate fallback task removes the NPC
 * after 1200 ticks if it is still spawned. Config supplies the NPC name, spawn offsets, skin
 * texture and signature, messages and sound names.
 */
package ru.solvotro.herobrine;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.SkinTrait;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class HSCommand implements CommandExecutor {


    /**
     * Used to read config, schedule every task below and reach the shared runs list.
     */
    Main plugin;

    public HSCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Config strings are read on each call, and "&" is turned into "§" so config text can
        // carry colour codes.
        if (!sender.hasPermission(plugin.getConfig().getString("settings.permission"))) {
            sender.sendMessage(plugin.getConfig().getString("messages.noperms").replace("&","§"));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(plugin.getConfig().getString("messages.usage").replace("&","§"));
            return true;
        }

        // The first argument is matched case-insensitively, and any unknown subcommand falls
        // through to the help text in default.
        switch (args[0].toLowerCase()) {
            case "see":

                if (args.length != 2) {
                    sender.sendMessage("Использование: /hs see [ник]");
                    break;
                }

                // A null result means no online player matched the given name, so nothing is
                // spawned.
                if (Bukkit.getPlayer(args[1]) == null) {
                    sender.sendMessage("Данного игрока нет на сервере!");
                    break;
                }

                Player p = Bukkit.getPlayer(args[1]);

                NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, plugin.getConfig().getString("settings.name").replace("&","§"));
                int back = plugin.getConfig().getInt("settings_spawn.back");
                int x = plugin.getConfig().getInt("settings_spawn.x");
                int z = plugin.getConfig().getInt("settings_spawn.z");

                // Spawn point is the eye location moved along the unit facing vector by back, then
                // shifted by minus x and minus z; e.g. eye (100, 65, 200) facing +Z with back -5,
                // x 2, z 0 gives (98, 65, 195).
                Location loc = p.getEyeLocation().add(p.getEyeLocation().getDirection().multiply(back));
                loc.setX(loc.getX() - x);
                loc.setZ(loc.getZ() - z);
                npc.spawn(loc);

                String texture = plugin.getConfig().getString("Texture");
                String signature = plugin.getConfig().getString("Signature");



                // Citizens takes the signature before the texture here; both come from the
                // top-level Texture and Signature keys.
                npc.getOrAddTrait(SkinTrait.class).setSkinPersistent("HerobrineSkin", signature, texture);



                // Runs at once and then every 30 ticks; time is kept across runs, and each run
                // prints the count before lowering it. Trace: run 1 prints 7 and time becomes 6
                // with no move; runs 2 to 5 print 6, 5, 4, 3 and teleport the NPC to the player's
                // current position offset by (+10, +10), (-10, +10), (+10, +10) and (+10, -10) in
                // x and z; run 6 prints 2, time hits 1 and the NPC is removed.
                new BukkitRunnable() {

                    int time = 7;

                    @Override
                    public void run() {

                        p.sendMessage(time + "");

                        time = time - 1;

                        if (time == 5) {
                            Location locs = p.getLocation();
                            locs.setZ(locs.getZ() + 10);
                            locs.setX(locs.getX() + 10);
                            npc.teleport(locs, PlayerTeleportEvent.TeleportCause.END_PORTAL);
                            // Each move re-aims the navigator at the player with the aggressive
                            // flag set, since the teleport puts the NPC at a new spot.
                            npc.getNavigator().setTarget(p, true);
                            return;
                        }

                        if (time == 4) {
                            Location locs = p.getLocation();
                            locs.setZ(locs.getZ() + 10);
                            locs.setX(locs.getX() - 10);
                            npc.teleport(locs, PlayerTeleportEvent.TeleportCause.END_PORTAL);
                            npc.getNavigator().setTarget(p, true);
                            return;
                        }

                        if (time == 3) {
                            Location locs = p.getLocation();
                            locs.setZ(locs.getZ() + 10);
                            locs.setX(locs.getX() + 10);
                            npc.teleport(locs, PlayerTeleportEvent.TeleportCause.END_PORTAL);
                            npc.getNavigator().setTarget(p, true);
                            return;
                        }


                        if (time == 2) {
                            Location locs = p.getLocation();
                            locs.setZ(locs.getZ() - 10);
                            locs.setX(locs.getX() + 10);
                            npc.teleport(locs, PlayerTeleportEvent.TeleportCause.END_PORTAL);
                            npc.getNavigator().setTarget(p, true);
                            return;
                        }


                        if (time == 1) {
                                // Removal goes through the Citizens console command by NPC id;
                                // cancel stops the timer so this branch runs only once.
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "npc remove " + npc.getId());
                            cancel();
                            return;
                        }
                    }
                }.runTaskTimer(plugin, 0, 30);
                break;

            case "damage":

                if (args.length != 2) {
                    sender.sendMessage(plugin.getConfig().getString("messages.usage").replace("&","§"));
                    break;
                }


                if (Bukkit.getPlayer(args[1]) == null) {
                    sender.sendMessage(plugin.getConfig().getString("messages.noplayer").replace("&","§"));
                    break;
                }

                Player p1 = Bukkit.getPlayer(args[1]);

                NPC npc1 = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, plugin.getConfig().getString("settings.name").replace("&","§"));
                int back1 = plugin.getConfig().getInt("settings_spawn.back");
                int x1 = plugin.getConfig().getInt("settings_spawn.x");
                int z1 = plugin.getConfig().getInt("settings_spawn.z");

                Location loc1 = p1.getEyeLocation().add(p1.getEyeLocation().getDirection().multiply(back1));
                loc1.setX(loc1.getX() - x1);
                loc1.setZ(loc1.getZ() - z1);
                npc1.spawn(loc1);

                String texture1 = plugin.getConfig().getString("Texture");
                String signature1 = plugin.getConfig().getString("Signature");



                npc1.getOrAddTrait(SkinTrait.class).setSkinPersistent("HerobrineSkin", signature1, texture1);

                // The NPC is aimed aggressively at the player as soon as it spawns.
                npc1.getNavigator().setTarget(p1, true);

                // Re-aims the NPC every 20 ticks from tick 20: time falls from 6 to 1 over five
                // runs, and the sixth run cancels. It stops early once the NPC is despawned or
                // once Handler has put the player in runs, so the retreat target Handler set is
                // not overwritten.
                new BukkitRunnable() {

                    int time = 6;
                    int end = 1;

                    @Override
                    public void run() {

                        if (!npc1.isSpawned()) {
                            cancel();
                            return;
                        }


                        if (plugin.runs.contains(p1.getName())) {
                            cancel();
                            return;
                        }

                        if (time == end) {
                            cancel();
                            return;
                        }


                        time = time - 1;
                        npc1.getNavigator().setTarget(p1, true);
                    }
                }.runTaskTimer(plugin, 20, 20);


                    // Read in seconds and turned into ticks below as 20 * tremove.
                    int tremove = plugin.getConfig().getInt("settings.time_remove");

                // Polls once a second for a hit recorded by Handler; with no hit, time reaches end
                // on the 50th run and polling stops.
                new BukkitRunnable() {


                    int time = 0;
                    int end = 50;

                    @Override
                    public void run() {
                        if (plugin.runs.contains(p1.getName())) {

                            // This task runs only once, after 20 * tremove ticks, because it
                            // cancels itself on its first run; removing the name lets a later hit
                            // on the same player be tracked again.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    String sound = plugin.getConfig().getString("sounds.delete");

                                    // The sounds.delete value must be the name of a Sound
                                    // constant, since Sound.valueOf throws
                                    // IllegalArgumentException for any other string.
                                    p1.playSound(p1.getLocation(), Sound.valueOf(sound), 1, 1);

                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "npc remove " + npc1.getId());

                                    plugin.runs.remove(p1.getName());

                                    cancel();
                                }
                            }.runTaskTimer(plugin, 20 * tremove, 20);

                            cancel();
                            return;
                        }

                        time = time + 1;

                        if (time == end) {
                            cancel();
                            return;
                        }
                    }
                }.runTaskTimer(plugin, 0, 20);





                // Fallback removal after 1200 ticks; it cancels on its first run whether or not
                // the NPC was still spawned.
                new BukkitRunnable() {
                    @Override
                    public void run() {

                        if (npc1.isSpawned()) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "npc remove " + npc1.getId());
                            cancel();
                            return;
                        }


                        if (!npc1.isSpawned()) {
                            cancel();
                            return;
                        }
                    }
                }.runTaskTimer(plugin, 1200, 20);

                break;


            default:

                sender.sendMessage("");
                sender.sendMessage("Использование плагина Herobrine:");
                sender.sendMessage("");
                sender.sendMessage("Слежка за игроком - /hs see [ник]");
                sender.sendMessage("Атака игрока - /hs damage [ник]");
                sender.sendMessage("");
                break;
        }

        // Returning true in every case keeps Bukkit from also printing the command's usage text.
        return true;
    }

}
