// Stand-in for a Bukkit server: loads the plugin that plugin.yml names, runs console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;

public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Plugin plugin;
    private long ticks;

    public Server(Path plugins) throws Exception {
        FileConfiguration d = new FileConfiguration(new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes()));
        ((Map<?, ?>) d.get("commands")).keySet().forEach(name -> commands.put(name.toString(), new Command()));
        plugin = (Plugin) Class.forName(d.getString("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.description = d;
        plugin.dataFolder = plugins.resolve(d.getName());
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.run(in.nextLine())) {}
    }

    public Iterable<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Returns the server itself, unlike Bukkit, whose plugin manager and scheduler are separate
     * objects.
     */
    public Server getPluginManager() { return this; }

    public Server getScheduler() { return this; }

    /**
     * The plugin argument is ignored, unlike Bukkit, which ties each listener to the plugin that
     * registered it.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        long first = ticks + delay;
        tasks.add(() -> {
            if (ticks >= first && (ticks - first) % period == 0) task.run();
        });
    }

    private void die(Player player) throws Exception {
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getDisplayName() + " died");
        for (Listener l : listeners) {
            // Calls every public handler method with the death event whatever its parameter type,
            // unlike Bukkit, which passes a handler only events of the type it declares.
            for (Method m : l.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) m.invoke(l, event);
        }
        System.out.println(event.getDeathMessage());
        player.health = 20;
    }

    private World world(String name) { return worlds.computeIfAbsent(name, World::new); }

    public boolean run(String line) throws Exception {
        String[] w = line.trim().split(" +");
        Player p = players.get(w.length > 1 ? w[1] : "");
        Command c = commands.get(w[0]);
        switch (w[0]) {
            case "join" -> players.put(w[1], new Player(w[1], UUID.fromString(w[2]), new Location(world("world"), 65, Material.AIR, null)));
            case "move" -> p.location = new Location(world(w[2]), Double.parseDouble(w[3]), Material.valueOf(w[4]),
                    w.length > 5 ? (Waterlogged) () -> Boolean.parseBoolean(w[5]) : null);
            case "perm" -> p.perms.add(w[2]);
            case "vehicle" -> p.vehicle = Boolean.parseBoolean(w[2]);
            case "storm" -> world(w[1]).storm = Boolean.parseBoolean(w[2]);
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--, ticks++) {
                    tasks.forEach(Runnable::run);
                    for (Player q : players.values()) if (q.health <= 0) die(q);
                }
                players.values().forEach(q -> System.out.println(q.getDisplayName() + " health " + q.health + " air " + q.air));
            }
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            default -> c.executor.onCommand(System.out::println, c, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
        return true;
    }
}
