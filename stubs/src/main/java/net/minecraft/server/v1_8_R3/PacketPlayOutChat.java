// Stand-in for the v1_8_R3 PacketPlayOutChat.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat extends org.bukkit.craftbukkit.ChatPacket {
    public PacketPlayOutChat(ChatComponentText text, byte position) {
        super(text.text, position);
    }
}
