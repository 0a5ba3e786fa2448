// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final UUID id;
    public Location location;
    public int health = 20;
    public int air = 300;
    public boolean vehicle;
    public final Set<String> perms = new HashSet<>();

    public Player(String name, UUID id, Location location) {
        this.name = name;
        this.id = id;
        this.location = location;
    }

    public String getDisplayName() { return name; }

    public UUID getUniqueId() { return id; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    public boolean isInsideVehicle() { return vehicle; }

    public void setRemainingAir(int air) { this.air = air; }

    public boolean hasPermission(String permission) { return perms.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }

    /**
     * Subtracts straight from health with no floor at zero, unlike Bukkit, where health never
     * drops below zero.
     */
    public void damage(double amount) { health -= amount; }
}
