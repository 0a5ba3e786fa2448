/*
 * Makes affected players depend on water. Two tasks, each repeating every 20 ticks, run waterTick
 * and, when can_survive_in_rain is set, rainTick over the online players. A player in water has
 * air reset, while others take 1 damage per run. In a storm with rain survival on, waterTick skips
 * everyone and rainTick damages only those below the highest block.
 */
package com.welnorix.AquaticPlayers;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    /**
     * Set first in onEnable so that the static helpers and the reload command can reach the plugin
     * instance.
     */
    public static Plugin plugin;
    /**
     * Shared by every check; reload swaps in a fresh object so later reads see the edited values.
     */
    public static FileConfiguration config;

    @Override
    public void onEnable() {

        plugin = this;
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        config = getConfig();

        getServer().getPluginManager().registerEvents(new events(), this);
        getLogger().info("Enabled " + getDescription().getName() + " " + getDescription().getVersion());
        getCommand("aquaticplayers").setExecutor(new commands());

        
        // Both tasks start with no delay and a 20-tick period, so each runs about once a second on
        // the main thread.
        startRainLoop();

        //Damage players out of water every second
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                waterTick();
            }
        }, 0, 20);
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabled " + getDescription().getName() + " " + getDescription().getVersion());
    }

    private void startRainLoop() {
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                if (config.getBoolean("can_survive_in_rain")) {
                    rainTick();
                }
            }
        }, 0, 20);
    }

    private void waterTick() {
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            if (!hasPerm(p)) continue;
            if (!inWorld(p)) continue;
            // During a storm with rain survival enabled, rainTick handles every player instead.
            if (p.getWorld().hasStorm() && config.getBoolean("can_survive_in_rain")) continue;
            if (p.isInsideVehicle()) continue;
            Block b = p.getLocation().getBlock();
            Material m = b.getType();
            if (m.equals(Material.WATER)) {
                p.setRemainingAir(300);
                continue;
            }
            // Any material whose name ends in BED, such as RED_BED, counts as wet.
            if (m.toString().endsWith("BED")) {
                p.setRemainingAir(300);
                continue;
            }
            if (m.toString().endsWith("SEAGRASS")) {
                p.setRemainingAir(300);
                continue;
            }
            // BRAIN_CORAL matches here, but BRAIN_CORAL_BLOCK and BRAIN_CORAL_FAN do not, so they
            // fall through to the waterlogged check.
            if (m.toString().endsWith("CORAL")) {
                p.setRemainingAir(300);
                continue;
            }
            // Blocks such as slabs count only when their waterlogged flag is set.
            if (b.getBlockData() instanceof Waterlogged) {
                Waterlogged wl = (Waterlogged) b.getBlockData();
                if (wl.isWaterlogged()) {
                    p.setRemainingAir(300);
                    continue;
                }
            }
            // Reached only when no wet block matched, so the player loses 1 health, half a heart,
            // each run.
            p.damage(1);
        }
    }

    /**
     * Unlike waterTick, it does not skip riders and treats only plain water as wet.
     */
    private void rainTick() {
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            if (!inWorld(p)) continue;
            if (!hasPerm(p)) continue;
            Location ploc = p.getLocation();
            Material m = ploc.getBlock().getType();
            if (m.equals(Material.WATER)) {
                p.setRemainingAir(300);
                continue;
            }
            if (!p.getWorld().hasStorm()) continue;

            // Players below the highest block are sheltered from the rain
            int highy = p.getWorld().getHighestBlockAt(ploc).getLocation().getBlockY();
            // For example, if the highest block is at y 70, a player at y 64 under it is damaged,
            // while one standing on it at y 71 is not.
            if (ploc.getY() < highy) {
                p.damage(1);
            }
        }
    }

    public static void reload() {
        plugin.reloadConfig();
        config = plugin.getConfig();
    }

    /**
     * With no worlds key, every world qualifies; otherwise the player's current world name must
     * appear in that list.
     */
    public static boolean inWorld(Player p) {
        if (config.get("worlds") != null) {
            String world = p.getLocation().getWorld().getName();
            if (config.getList("worlds").contains(world)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * If use_permissions is set, aquaticplayers.use alone decides. Otherwise players_with_effect,
     * when present, is an allow list. Failing that, players is a blacklist if playermode contains
     * "blacklist" in any case, and a whitelist if not.
     */
    public static boolean hasPerm(Player p) {
        if (config.getBoolean("use_permissions")) return p.hasPermission("aquaticplayers.use");
        try {

            if (config.get("players_with_effect") != null) {
                // UUIDs may be listed either with dashes or with the dashes removed, and both
                // forms are checked.
                if (config.getList("players_with_effect").contains(p.getUniqueId().toString())) {
                    return true;
                }
                if (config.getList("players_with_effect").contains(p.getUniqueId().toString().replace("-", ""))) {
                    return true;
                }
                return false;
            } else {
                if (config.getString("playermode").toLowerCase().contains("blacklist")) {
                    if (config.getList("players").contains(p.getUniqueId().toString())) {
                        return false;
                    }
                    if (config.getList("players").contains(p.getUniqueId().toString().replace("-", ""))) {
                        return false;
                    }
                    return true;
                }
                else {
                    if (config.getList("players").contains(p.getUniqueId().toString())) return true;
                    if(config.getList("players").contains(p.getUniqueId().toString().replace("-", ""))) return true;
                    return false;
                }
            }
        } catch (Exception e) {
            // Any failure while reading these keys is logged, and the player is then treated as
            // unaffected.
            plugin.getLogger().severe(e.getMessage());
        }
        return false;
    }
}
