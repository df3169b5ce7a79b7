// Stand-in for the v1_9_R2 CraftPlayer.
package org.bukkit.craftbukkit.v1_9_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.StandInPlayer {
}
