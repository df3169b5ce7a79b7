// Stand-in for Bukkit's item types, with those the plug-in and its console use.
package org.bukkit;

public enum Material {
    AIR, COMPASS, DIAMOND
}
