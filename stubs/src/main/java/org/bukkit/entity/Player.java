// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    String getName();

    Player getPlayer();

    Location getLocation();

    World getWorld();

    @Deprecated
    ItemStack getItemInHand();

    PlayerInventory getInventory();
}
