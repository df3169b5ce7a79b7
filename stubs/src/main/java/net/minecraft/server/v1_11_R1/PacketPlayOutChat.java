// Stand-in for the v1_11_R1 PacketPlayOutChat.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutChat extends org.bukkit.craftbukkit.ChatPacket {
    public PacketPlayOutChat(ChatComponentText text, byte position) {
        super(text.text, position);
    }
}
