/*
 * Shows text on a v1_15_R1 player's action bar by casting the player to that version's
 * CraftPlayer, which throws ClassCastException for any other Player type, and sending a GAME_INFO
 * chat packet.
 */
package me.tortevel.compasstracker.actionbar;

import net.minecraft.server.v1_15_R1.ChatComponentText;
import net.minecraft.server.v1_15_R1.ChatMessageType;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Actionbar_1_15_R1 implements Actionbar {

    @Override
    public void sendActionbar(Player player, String message) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), ChatMessageType.GAME_INFO));
    }
}
