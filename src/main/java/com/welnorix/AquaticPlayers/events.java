/*
 * Rewrites the death message of an affected player who died outside water, but only when
 * death_message is enabled and the player passes the world and effect checks.
 */
package com.welnorix.AquaticPlayers;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class events implements Listener {
    
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        if (!main.config.getBoolean("death_message")) return;
        Player p = e.getEntity();
        if (!main.inWorld(p)) return;
        if (!main.hasPerm(p)) return;
        // Only the exact text of the display name plus " died" is replaced, so other death causes
        // keep their own message.
        if (!e.getDeathMessage().equals(p.getDisplayName() + " died")) return;
        if (p.getLocation().getBlock().getType().equals(Material.WATER)) return;
        
        e.setDeathMessage(p.getDisplayName() + " was out of the water for too long");
    }
}
