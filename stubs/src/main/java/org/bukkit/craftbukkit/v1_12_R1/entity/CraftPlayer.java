// Stand-in for the v1_12_R1 CraftPlayer.
package org.bukkit.craftbukkit.v1_12_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.StandInPlayer {
}
