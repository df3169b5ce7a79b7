// Stand-in for Bukkit's JavaPlugin: a plug-in's main class and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before onEnable, with the folder plugins/NAME. */
    public final void init(File dataFolder) {
        // Only the config file's path is kept here, whereas Bukkit's own JavaPlugin is also handed
        // its server, loader, description and jar file when it is set up.
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    // A key that the data folder's config.yml lacks falls back to the jar's.
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = getDefaultConfig()) {
                final String values = configFile.exists() ? new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8) : "";
                config = new FileConfiguration(new Yaml().load(values), new Yaml().load(defaults));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream defaults = getDefaultConfig()) {
                Files.copy(defaults, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private InputStream getDefaultConfig() {
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }
}
