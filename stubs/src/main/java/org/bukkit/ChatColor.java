// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    GRAY, GREEN, GOLD;

    @Override
    public String toString() { return "\u00a7" + "7a6".charAt(ordinal()); }
}
