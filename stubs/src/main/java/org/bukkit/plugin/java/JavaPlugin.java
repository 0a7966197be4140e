// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {
    private final File file = new File(Bukkit.folder, "config.yml");
    private YamlConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Bukkit getServer() {
        return Bukkit.server;
    }

    public Command getCommand(String name) {
        return Bukkit.server.commands.get(name);
    }

    public YamlConfiguration getConfig() {
        // Gives null until saveDefaultConfig runs, unlike Bukkit, which loads the config on first
        // call.
        return config;
    }

    public void saveDefaultConfig() {
        if (file.exists()) {
            config = YamlConfiguration.loadConfiguration(file);
        } else {
            config = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
            saveConfig();
        }
    }

    public void saveConfig() {
        file.getParentFile().mkdirs();
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
