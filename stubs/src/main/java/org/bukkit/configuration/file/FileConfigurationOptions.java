// Stand-in for Bukkit's FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    /** Whether saving writes the defaults too; nothing here saves a configuration. */
    public boolean copyDefaults() {
        return false;
    }
}
