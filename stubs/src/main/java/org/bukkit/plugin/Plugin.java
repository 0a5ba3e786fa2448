// Stand-in for Bukkit's Plugin, the base of JavaPlugin.
package org.bukkit.plugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class Plugin {
    public Server server;
    public FileConfiguration description;
    public Path dataFolder;
    private FileConfiguration config;
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord r) { System.out.println("[" + r.getLevel() + "] " + r.getMessage()); }
    };

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() { return server; }

    public Logger getLogger() { return logger; }

    public FileConfiguration getDescription() { return description; }

    public Command getCommand(String name) { return server.commands.get(name); }

    public void saveDefaultConfig() { config(true); }

    public void reloadConfig() { config(false); }

    /**
     * Stays null until reloadConfig runs, unlike Bukkit, whose getConfig loads the file on first
     * use.
     */
    public FileConfiguration getConfig() { return config; }

    private void config(boolean save) {
        Path file = dataFolder.resolve("config.yml");
        try {
            if (!save) {
                config = new FileConfiguration(Files.readString(file));
            } else if (!Files.exists(file)) {
                Files.createDirectories(dataFolder);
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
