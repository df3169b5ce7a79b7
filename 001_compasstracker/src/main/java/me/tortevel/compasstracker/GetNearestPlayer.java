package me.tortevel.compasstracker;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GetNearestPlayer {

	/**
	 * The function below getNearestPlayer will find and return which player is closest to the player
	 * The function will loop through the players in the player's world and check which distance is lowest
	 * After it found who is the closest, it will return the player
	 * @param player the player to search around
	 * @return the nearest other online player in the same world, or null if there is none
	 */
	public Player getNearestPlayer(final Player player) {
        Player nearestPlayer = null;
        // Starting at Double.MAX_VALUE lets the first other player always win the first
        // comparison.
        double closest = Double.MAX_VALUE;
        for (final Player forPlayer : Bukkit.getOnlinePlayers()) {
            // Location.distance throws between two worlds, so only this world's players are compared.
            if (player == forPlayer || player.getWorld() != forPlayer.getWorld()) {
                continue;
            }
            final double distance = player.getLocation().distance(forPlayer.getPlayer().getLocation());
            // Strict comparison keeps the earlier player on a tie; null is returned when the
            // player is alone.
            if (distance < closest) {
                nearestPlayer = forPlayer;
                closest = distance;
            }
        }
        return nearestPlayer;
    }
}
