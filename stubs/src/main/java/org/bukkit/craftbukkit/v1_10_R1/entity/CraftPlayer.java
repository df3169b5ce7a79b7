// Stand-in for the v1_10_R1 CraftPlayer.
package org.bukkit.craftbukkit.v1_10_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.StandInPlayer {
}
