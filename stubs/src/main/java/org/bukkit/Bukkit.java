// Stand-in for Bukkit's entry point and a server that loads one plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static final Bukkit server = new Bukkit();
    public static final Map<String, Player> online = new HashMap<>();
    public static File folder;
    public final Map<String, Command> commands = new HashMap<>();
    private Listener listener;

    public static List<Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    public static void broadcastMessage(String message) {
        System.out.println(message);
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keeps only the last listener registered, unlike Bukkit, which keeps every registered
        // listener.
        this.listener = listener;
    }

    public static void main(String[] args) throws Exception {
        folder = new File(args[0]);
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<?, ?>) yml.get("commands")).keySet().forEach(name -> server.commands.put((String) name, new Command((String) name)));
        ((JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance()).onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            if (words[0].equals("join")) {
                Player player = new Player(words[1], words.length > 2 && words[2].equals("op"));
                online.put(words[1], player);
                for (Method method : server.listener.getClass().getMethods()) {
                    // Calls every handler method with a join event whatever its parameter type,
                    // unlike Bukkit, which dispatches by the event type a handler takes.
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(server.listener, new PlayerJoinEvent(player));
                    }
                }
            } else if (online.containsKey(words[0])) {
                Command cmd = server.commands.get(words[1]);
                cmd.executor.onCommand(online.get(words[0]), cmd, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }
}
