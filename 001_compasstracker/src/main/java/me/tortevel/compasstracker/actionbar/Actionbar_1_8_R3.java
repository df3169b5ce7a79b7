/*
 * Shows text on a v1_8_R3 player's action bar by casting the player to that version's CraftPlayer
 * and sending a chat packet at position 2, the action-bar position.
 */
package me.tortevel.compasstracker.actionbar;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Actionbar_1_8_R3 implements Actionbar {

    @Override
    public void sendActionbar(Player player, String message) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte) 2));
    }
}
