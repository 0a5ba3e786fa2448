// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public record Block(Location location, Material type, Object data) {
    public Material getType() { return type; }

    /**
     * May return null, unlike Bukkit, which always returns block data.
     */
    public Object getBlockData() { return data; }

    public Location getLocation() { return location; }
}
