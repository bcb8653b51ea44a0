// Stand-in for the server's start: loads Citizens and the plug-in, runs commands and ticks.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Host {

    /** A fresh server with Citizens, then the plug-in that plugin.yml names, with its data folder. */
    public static void load(File plugins) throws Exception {
        Bukkit.reset();
        CitizensAPI.enable();
        Map<String, Object> yml = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(plugins, (String) yml.get("name")));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            Bukkit.commands.put((String) name, new Command());
        }
        plugin.onEnable();
    }

    /** A line "<player>: <command>" is run by that player, any other line by the console. */
    public static void run(String line) {
        String[] parts = line.split(": ", 2);
        CommandSender sender = parts.length == 1 ? Bukkit.getConsoleSender() : Bukkit.getPlayer(parts[0]);
        if (sender == null) {
            System.out.println("Нет такого игрока: " + parts[0]);
        } else {
            Bukkit.dispatchCommand(sender, parts[parts.length - 1]);
        }
    }

    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        for (int i = 0; i < args.length; i++) {
            Bukkit.addPlayer(new Player(args[i], new Location(100 * i, 64, 200, -90, 0)));
        }
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            synchronized (Host.class) {
                run(line);
            }
        }));
        reader.start();
        while (reader.isAlive()) {
            synchronized (Host.class) {
                BukkitRunnable.tick();
            }
            // Sleeps a full 50 ms after each tick, so this runs a little slower than a server's 20
            // ticks a second.
            Thread.sleep(50);
        }
    }
}
