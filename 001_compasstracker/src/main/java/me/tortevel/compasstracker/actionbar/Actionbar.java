package me.tortevel.compasstracker.actionbar;

import org.bukkit.entity.Player;

/**
 * Main picks the implementation from the CraftBukkit package version.
 */
public interface Actionbar {
    /*
     * Each supported server version has its own implementation
     * that sends the message to the player's actionbar.
     */
    void sendActionbar(Player player, String message);
}
