// Stand-in for Bukkit's Server.
package org.bukkit;

public class Server {

    public org.bukkit.plugin.PluginManager getPluginManager() {
        return Bukkit.getPluginManager();
    }
}
