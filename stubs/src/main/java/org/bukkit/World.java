// Stand-in for a Bukkit world; the plug-in only compares worlds by reference.
package org.bukkit;

public interface World {
}
