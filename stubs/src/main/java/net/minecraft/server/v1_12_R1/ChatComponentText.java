// Stand-in for the v1_12_R1 ChatComponentText.
package net.minecraft.server.v1_12_R1;

public class ChatComponentText {
    final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
