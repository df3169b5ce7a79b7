// Stand-in for the v1_11_R1 server, named by its package.
package org.bukkit.craftbukkit.v1_11_R1;

public class CraftServer extends org.bukkit.craftbukkit.StandInServer {
}
