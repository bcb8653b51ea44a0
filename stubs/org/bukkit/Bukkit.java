// Stand-in for the Bukkit server: players, commands, console, output.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {

    private static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, Command> commands = new LinkedHashMap<>();
    private static PluginManager pluginManager;

    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("CONSOLE", message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Nobody online, no commands, listeners or tasks, tick 0. */
    public static void reset() {
        players.clear();
        commands.clear();
        pluginManager = new PluginManager();
        BukkitRunnable.reset();
    }

    public static void print(String who, String text) {
        System.out.println("[" + BukkitRunnable.ticks + "] " + who + ": " + text);
    }

    public static void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(), player);
        print(player.getName(), "зашёл на сервер в " + player.getLocation());
    }

    /**
     * Only a whole name matches here, case ignored; Bukkit's getPlayer also accepts a name prefix
     * when there is no exact match.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Неизвестная команда: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
    }
}
