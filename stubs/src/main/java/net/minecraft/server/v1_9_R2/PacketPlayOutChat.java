// Stand-in for the v1_9_R2 PacketPlayOutChat.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutChat extends org.bukkit.craftbukkit.ChatPacket {
    public PacketPlayOutChat(ChatComponentText text, byte position) {
        super(text.text, position);
    }
}
