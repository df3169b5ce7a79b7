// Stand-in for the v1_8_R3 server, named by its package.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer extends org.bukkit.craftbukkit.StandInServer {
}
