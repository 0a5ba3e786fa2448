// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, double y, Material type, Object data) {
    public World getWorld() { return world; }

    public double getY() { return y; }

    public int getBlockY() { return (int) Math.floor(y); }

    /**
     * Builds the block from stored type and data, unlike Bukkit, which reads the world there.
     */
    public Block getBlock() { return new Block(this, type, data); }
}
