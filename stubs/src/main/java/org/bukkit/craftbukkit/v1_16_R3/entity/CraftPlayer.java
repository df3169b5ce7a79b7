// Stand-in for the v1_16_R3 CraftPlayer.
package org.bukkit.craftbukkit.v1_16_R3.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.StandInPlayer {
}
