// Stand-in for the Minecraft server's chat packet, shared by each version's PacketPlayOutChat.
package org.bukkit.craftbukkit;

public class ChatPacket {
    final String text;
    // 2 is the action bar (GAME_INFO); any other position is chat.
    final int position;

    protected ChatPacket(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
