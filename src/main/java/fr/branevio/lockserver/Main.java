/*
 * Locks and unlocks the server through the /lockserver command, keeping the lock flag and kick
 * reason in the plugin config so the lock survives restarts. Locking kicks every online player
 * without lockserver.bypass, and the join listener keeps kicking such players for as long as the
 * saved flag is true.
 */
package fr.branevio.lockserver;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor,Listener {

    @Override
    public void onEnable() {

        System.out.println("[LockServer] Loading config ...");
        // Writes the bundled config.yml only when no config file exists yet, so saved lock state
        // is kept.
        saveDefaultConfig();
        System.out.println("[LockServer] Loading config done.");

        this.getCommand("lockserver").setExecutor(this);

        this.getServer().getPluginManager().registerEvents(this,this);

    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("lockserver"))
        {
            if (!sender.hasPermission("lockserver.use"))
            {
                sender.sendMessage("§cYou don't have permission to use this.");
                return true;
            }
            if (args.length == 0)
            {
                sender.sendMessage("§cPlease use /lockserver <true|false> [reason]");
                return true;
            }
            // Only "true", in any letter case, locks; any other word, such as "yes", unlocks.
            boolean lock = Boolean.parseBoolean(args[0]);
            if (lock)
            {
                String reason;
                if (args.length > 1)
                {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i < args.length; i++)
                    {
                        // Each word gets a trailing space, so args ["true","Back","soon"] give the
                        // reason "Back soon ".
                        sb.append(args[i]).append(" ");
                    }
                    // Turn '&' colour codes into Minecraft section-sign codes
                    reason = sb.toString().replace("&", "§");
                    // The reason is only written to disk by saveConfig below.
                    getConfig().set("config.reason", reason);
                }
                else
                {
                    reason = "§cThis server is currently under maintenance";
                    getConfig().set("config.reason", reason);
                }
                for (Player pls : Bukkit.getOnlinePlayers())
                {
                    // Players with the bypass permission stay online.
                    if (!pls.hasPermission("lockserver.bypass"))
                    {
                        pls.kickPlayer(reason);
                    }
                }
                Bukkit.broadcastMessage("§6LockServer §8» §7LockServer is §eenable §7by §e" + sender.getName() + " §7for: " + reason);
                getConfig().set("config.lockserverstatus", true);
                this.saveConfig();
            }
            else
            {
                Bukkit.broadcastMessage("§6LockServer §8» §7LockServer is §edisable §7by §e" + sender.getName());
                getConfig().set("config.lockserverstatus", false);
                this.saveConfig();
            }
        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        // Read from the in-memory config, which the command updates and also saves.
        boolean status = getConfig().getBoolean("config.lockserverstatus");
        Player player = event.getPlayer();
        // Bypass is checked first, so permitted players join even while locked.
        if(player.hasPermission("lockserver.bypass")) return;
        if (status){
            String reason = getConfig().getString("config.reason");
            player.kickPlayer(reason);
        }
    }
}
