// Stand-in for the Minecraft server: loads one plug-in and plays the console lines typed to it.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private Map<?, ?> commands;

    // java -jar server.jar VERSION, beside plugins/ with one plug-in jar.
    public static void main(String[] args) throws Exception {
        final File plugins = new File("plugins");
        final URL jar = plugins.listFiles((folder, name) -> name.endsWith(".jar"))[0].toURI().toURL();
        run(args[0], new URLClassLoader(new URL[] { jar }), plugins, new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(String version, ClassLoader loader, File plugins, BufferedReader console) throws Exception {
        final StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
        Bukkit.setServer(server);
        final Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        server.commands = (Map<?, ?>) description.get("commands");
        server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        server.plugin.init(new File(plugins, (String) description.get("name")));
        server.plugin.onEnable();
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.play(line.trim().split(" +"));
            } catch (Exception e) {
                // As a server logs a failing listener, and reads on.
                System.out.println("Error in '" + line + "': " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
        server.plugin.onDisable();
    }

    // For tests: plays the lines and returns what was printed.
    public static String play(String version, ClassLoader loader, File plugins, String... lines) throws Exception {
        final PrintStream console = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            run(version, loader, plugins, new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }

    private void play(String[] words) throws Exception {
        final int at = words[0].startsWith("/") ? 0 : 1;
        if (words[at].startsWith("/")) {
            final CommandSender sender = at == 0 ? System.out::println : players.get(words[0]);
            final String name = words[at].substring(1);
            if (commands.containsKey(name)) {
                plugin.onCommand(sender, new Command(name) {
                }, name, Arrays.copyOfRange(words, at + 1, words.length));
            } else {
                sender.sendMessage("Unknown command: " + name);
            }
            return;
        }
        final StandInPlayer player = players.get(words[1]);
        switch (words[0]) {
        case "join":
            final String craftPlayer = getClass().getPackage().getName() + ".entity.CraftPlayer";
            final StandInPlayer joined = (StandInPlayer) Class.forName(craftPlayer).newInstance();
            joined.name = words[1];
            joined.location = location(words);
            players.put(joined.name, joined);
            break;
        case "move":
            player.location = location(words);
            call(new PlayerMoveEvent(player));
            break;
        case "hold":
            player.hand = new ItemStack(Material.valueOf(words[2]));
            break;
        case "die":
            final List<ItemStack> drops = Arrays.stream(words, 2, words.length).map(type -> new ItemStack(Material.valueOf(type))).collect(Collectors.toList());
            call(new PlayerDeathEvent(player, drops));
            System.out.println("[" + words[1] + "] drops: " + types(drops));
            break;
        case "respawn":
            call(new PlayerRespawnEvent(player));
            System.out.println("[" + words[1] + "] inventory: " + types(player.inventory));
            break;
        default:
            throw new IllegalArgumentException("Unknown line");
        }
    }

    private void call(Object event) throws Exception {
        // Invokes every handler whose parameter accepts the event, in registration order, with
        // none of Bukkit's priorities or cancellation.
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    private Location location(String[] words) {
        final World world = worlds.computeIfAbsent(words[2], name -> new World() {
        });
        return new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
    }

    private static List<Material> types(List<ItemStack> items) {
        return items.stream().map(ItemStack::getType).collect(Collectors.toList());
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Matches the exact name only, unlike Bukkit's getPlayer, which also accepts a
     * case-insensitive prefix of an online player's name.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Takes public methods only and ignores the plugin argument, whereas Bukkit also registers
        // non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }
}
