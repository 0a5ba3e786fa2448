/*
 * Handles the aquaticplayers command. It ignores any arguments, rereads the config through
 * main.reload so later checks use the new values, and confirms to the sender.
 */
package com.welnorix.AquaticPlayers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        main.reload();
        sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Template" + ChatColor.GRAY + "] " + 
        ChatColor.GOLD + " Plugin reloaded");
        return true;
    }
}
