// Stand-in for CraftBukkit's CraftPlayer, shared by each version's; it prints what the player is sent.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    // The player is its own network handle and connection.
    public final StandInPlayer playerConnection = this;
    String name;
    Location location;
    ItemStack hand = new ItemStack(Material.AIR);
    final List<ItemStack> inventory = new ArrayList<>();

    public StandInPlayer getHandle() {
        return this;
    }

    public void sendPacket(ChatPacket packet) {
        show(packet.position == 2 ? "action bar" : "chat", packet.text);
    }

    public void sendMessage(String message) {
        show("chat", message);
    }

    private void show(String kind, String text) {
        System.out.println("[" + name + "] " + kind + ": " + text);
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    /**
     * Each call makes a new view that only appends items to one list, with none of a real
     * inventory's stacking or slot limit.
     */
    public PlayerInventory getInventory() {
        return items -> inventory.addAll(Arrays.asList(items));
    }
}
