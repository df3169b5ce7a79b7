// Stand-in for the v1_15_R1 chat positions; GAME_INFO is the action bar.
package net.minecraft.server.v1_15_R1;

public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO
}
