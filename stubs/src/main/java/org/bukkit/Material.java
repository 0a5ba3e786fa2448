// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, RED_BED, SEAGRASS, TALL_SEAGRASS, BRAIN_CORAL, BRAIN_CORAL_FAN, OAK_STAIRS
}
