// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static StandInServer server;

    public static StandInServer getServer() {
        return server;
    }

    /**
     * Replaces any earlier server, unlike Bukkit, which refuses a second one.
     */
    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static StandInServer getPluginManager() {
        return server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
