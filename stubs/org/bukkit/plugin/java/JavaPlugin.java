// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private FileConfiguration config;

    /** Done by the host when it loads the plug-in. */
    public void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public abstract void onEnable();

    public void saveDefaultConfig() {
        try {
            dataFolder.mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (FileAlreadyExistsException e) {
            // the owner's config.yml stays
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // No defaults are attached, while Bukkit's getConfig falls back to the jar's
            // config.yml for keys the file lacks.
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public Command getCommand(String name) {
        return Bukkit.commands.get(name);
    }

    public Server getServer() {
        return new Server();
    }
}
