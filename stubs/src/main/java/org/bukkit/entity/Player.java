// Stand-in for Bukkit's player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, boolean op) {
        super(name, op);
    }

    /**
     * Fires no kick event, unlike Bukkit.
     */
    public void kickPlayer(String message) {
        Bukkit.online.remove(getName());
        System.out.println(getName() + " was kicked: " + message);
    }
}
