// Stand-in for the v1_9_R2 ChatComponentText.
package net.minecraft.server.v1_9_R2;

public class ChatComponentText {
    final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
