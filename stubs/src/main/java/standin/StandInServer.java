// Stand-in for a Minecraft server (stubs/, not a real server): loads the plug-in on the class path as a server does,
// takes console lines and prints what players see. The tests drive it through console(line) too.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    static final String USAGE = "Console lines: join NAME [PERMISSION ...] | NAME /COMMAND [ARGS...] | console /COMMAND [ARGS...]"
            + " | NAME click SLOT | NAME chat TEXT | NAME close | time TICKS | wait TICKS";

    private final PrintStream out;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** Starts the server in workingDirectory: the plug-in's data folder is plugins/NAME there. */
    public StandInServer(File workingDirectory, PrintStream out) throws ReflectiveOperationException, IOException {
        this.out = out;
        Bukkit.setServer(this);
        plugin = JavaPlugin.load(new File(workingDirectory, "plugins"));
        // Tasks scheduled with no delay during enabling run at once, where a real server runs them
        // on its first tick.
        scheduler.runDueTasks();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("."),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.console(line);
        }
    }

    /** One console line; then the tasks that it made due run. */
    public void console(String line) {
        String[] words = line.trim().split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        Player player = players.get(words[0]);
        try {
            if (words[0].equals("join") && words.length > 1) {
                join(words[1], rest);
            } else if (words[0].equals("time") && words.length == 2) {
                world.setFullTime(Long.parseLong(words[1]));
            } else if (words[0].equals("wait") && words.length == 2) {
                for (long ticks = Long.parseLong(words[1]); ticks > 0; ticks--) {
                    world.setFullTime(world.getFullTime() + 1);
                    // World time moves only by these steps, one tick per step, where a real server
                    // ticks on its own about twenty times a second.
                    scheduler.tick();
                }
            } else if (words.length > 1 && words[1].startsWith("/") && (player != null || words[0].equals("console"))) {
                dispatch(player != null ? player : console, (words[1].substring(1) + " " + rest).trim());
            } else if (player != null && words.length == 3 && words[1].equals("click")) {
                click(player, Integer.parseInt(rest));
            } else if (player != null && words.length > 1 && words[1].equals("chat")) {
                chat(player, rest);
            } else if (player != null && words.length == 2 && words[1].equals("close")) {
                player.closeInventory();
            } else if (!line.trim().isEmpty()) {
                out.println(player == null && words.length > 1 ? "No player named " + words[0] + " has joined" : USAGE);
            }
        } catch (NumberFormatException e) {
            out.println("Not a number: " + e.getMessage());
        }
        scheduler.runDueTasks();
    }

    private void join(String name, String permissions) {
        // Permissions come from the console line; a real server also fires a join event after the
        // login.
        Player player = new Player(name, Arrays.asList(permissions.split(" +")), world, out);
        players.put(name, player);
        out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerLoginEvent(player));
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            out.println("No inventory is open for " + player.getName());
            return;
        }
        boolean inside = slot >= 0 && slot < inventory.getSize();
        ItemStack item = inside ? inventory.getItem(slot) : null;
        if (inside && item == null) {
            item = new ItemStack(Material.AIR, 0, (short) 0);
        }
        // Cancelling the event changes nothing here, since a click never moves an item, unlike a
        // real server.
        pluginManager.callEvent(new InventoryClickEvent(player, inside ? inventory : null, item));
    }

    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        // Handlers run on this thread before the line is printed, where a real server calls them
        // off its main thread.
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            out.println("<" + player.getName() + "> " + message);
        }
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped; a real server keeps it as the inventory's holder.
        return new Inventory(size, title);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
