// Stand-in for the v1_12_R1 PacketPlayOutChat.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat extends org.bukkit.craftbukkit.ChatPacket {
    public PacketPlayOutChat(ChatComponentText text, ChatMessageType type) {
        super(text.text, type.ordinal());
    }
}
