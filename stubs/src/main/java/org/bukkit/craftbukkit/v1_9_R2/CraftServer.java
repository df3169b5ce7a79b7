// Stand-in for the v1_9_R2 server, named by its package.
package org.bukkit.craftbukkit.v1_9_R2;

public class CraftServer extends org.bukkit.craftbukkit.StandInServer {
}
