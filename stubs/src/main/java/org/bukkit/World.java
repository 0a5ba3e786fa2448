// Stand-in for Bukkit's World: flat, its highest block at height 64.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    private final String name;
    public boolean storm;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean hasStorm() { return storm; }

    /**
     * Ignores the location, unlike Bukkit, which gives that column's top block.
     */
    public Block getHighestBlockAt(Location l) { return new Location(this, 64, Material.STONE, null).getBlock(); }
}
