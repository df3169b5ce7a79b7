package me.tortevel.compasstracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.tortevel.compasstracker.actionbar.Actionbar;
import me.tortevel.compasstracker.actionbar.Actionbar_1_10_R1;
import me.tortevel.compasstracker.actionbar.Actionbar_1_11_R1;
import me.tortevel.compasstracker.actionbar.Actionbar_1_12_R1;
import me.tortevel.compasstracker.actionbar.Actionbar_1_15_R1;
import me.tortevel.compasstracker.actionbar.Actionbar_1_8_R3;
import me.tortevel.compasstracker.actionbar.Actionbar_1_9_R2;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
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

public class Main extends JavaPlugin implements Listener {

	/* Defining plugin variables
     * compassTrack : maps each player to the player their compass is tracking
     * GetNearestPlayer : the function which get the nearest player to the player
    */
    GetNearestPlayer GetNearestPlayer = new GetNearestPlayer();
    /**
     * Keyed by the tracking player, so a new /pointcompass replaces the old target; only read when
     * trackNearestPlayer is off.
     */
    HashMap<Player, Player> compassTrack = new HashMap<>();

    @Override
    public void onEnable() {
        System.out.println("[CompassTracker] CompassTracker has been enabled.");
        getConfig().options().copyDefaults();
        // saveDefaultConfig writes config.yml only when it does not exist yet, so edits made to an
        // existing file are kept.
        saveDefaultConfig();
        // Registering server events
        Bukkit.getPluginManager().registerEvents(this, this);
        this.setupActionbar();
    }

    /*
     * setupActionbar is the function for making the Version dynamic
     * It gets the Craftbukkit server package name, and then split it with ., it will give you an array...
     * e.g. org, bukkit, craftbukkit, v1_8_R3, which you need: v1_8_R3
     * if the version can't be read then cancel it
     * Returns whether an actionbar implementation was found for the version
     */
    private boolean setupActionbar() {
        String version;
        try {
            // Index 3 is the version segment, e.g. org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1;
            // a package with fewer segments throws and is reported as unsupported.
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        }
        catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }
        // Checks if the version currently is v1_8_R3, if yes then use its actionbar
        if (version.equals("v1_8_R3")) {
            this.actionbar = new Actionbar_1_8_R3();
        }
        else if (version.equals("v1_9_R2")) {
            this.actionbar = new Actionbar_1_9_R2();
        }
        else if (version.equals("v1_10_R1")) {
            this.actionbar = new Actionbar_1_10_R1();
        }
        else if (version.equals("v1_11_R1")) {
            this.actionbar = new Actionbar_1_11_R1();
        }
        else if (version.equals("v1_12_R1")) {
            this.actionbar = new Actionbar_1_12_R1();
        }
        else if (version.equals("v1_15_R1")) {
            this.actionbar = new Actionbar_1_15_R1();
        }
        if (this.actionbar != null) {
            return true;
        }
        return false;
    }
    private Actionbar actionbar;
    
    @Override
    public void onDisable() {
        System.out.println("[CompassTracker] CompassTracker has been disabled.");
    }
    
    /* 
     * It detects if the player uses the command pointcompass
     * After it checks if the sender is a player, it will check if the sender have added any arguments if it has then it set them as the target for the compass
     * If it is found a player, it will save the player which will get tracked by the player
     * It will send a message to the command sender that when pointing to the specified player
     * Else it will send a message that its not a valid player
     */
    @SuppressWarnings("deprecation")
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // The name is compared case-sensitively, so only pointcompass is handled here.
        if (cmd.getName().equals("pointcompass")) {
            if (sender instanceof Player) {
                final Player player = (Player)sender;
                if (args.length == 0) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.chat.missingArguments")));
                }
                else {
                    // Bukkit.getPlayer only finds online players, so an offline name gets the
                    // notValidPlayer message.
                    final Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        compassTrack.put(player, target);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.chat.pointedCompass")));
                    }
                    else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.chat.notValidPlayer")));
                    }
                }
            }
            else {
                System.out.println("You can only use this command in-game.");
            }
        }
        return true;
    }
    
    /*
     * onPlayerWalk is a event defined by Spigot-API which gets called when a player moves.
     * Firstly, it gets the player who's moving and gets their held item
     * it will check if the item is compass
     * After that if it's compass then depending on config, it will grab the player/nearest player which will be tracked and set it to the target variable
     * If both are in the same world, the height is the player's Y minus the target's Y (as whole numbers),
     *    and the distance is the whole straight-line distance between them minus that height.
     * This text message is displayed in the config, and has a variable specified by a prefix, which is either %player%, %height% or %distance%
     * Each of these variables means which for specified variable
     * (e.g: Tracking: %player% (distance: %distance%, height: %height%) when it does the function it will display: Tracking: ExamplePlayer (distance: 15, height: 10))
     * If the target is in another world or no target is set, a matching message from the config is shown instead.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onPlayerWalk(final PlayerMoveEvent e) {
        final Player player = e.getPlayer();
        Player target = null;
        // getItemInHand is deprecated, hence the suppression, and only the main hand is checked.
        final Material heldItem = player.getItemInHand().getType();
        if (heldItem == Material.COMPASS && actionbar != null) {
            // In nearest-player mode any target set with /pointcompass is ignored.
            if (getConfig().getBoolean("settings.trackNearestPlayer")) {
                target = GetNearestPlayer.getNearestPlayer(player);
            }
            else {
                target = compassTrack.get(player);
            }
            if (target != null) {
                // World references are compared so the distance is only measured inside one world.
                if (player.getWorld() == target.getWorld()) {
                    // Casting to int truncates toward zero, e.g. 64.9 becomes 64 and -0.5 becomes
                    // 0.
                    int playerY = (int)player.getLocation().getY();
                    int targetY = (int)target.getLocation().getY();
                    // Height is positive when the player is above the target; subtractExact throws
                    // ArithmeticException instead of wrapping on int overflow.
                    int height = Math.subtractExact(playerY, targetY);
                    // Example: Y 74.9 and 64.2 give height 10; a straight-line distance of 25.3
                    // truncates to 25, so distance shows 25 - 10 = 15.
                    int distance = Math.subtractExact((int)player.getLocation().distance(target.getLocation()), height);
                    String rawTrackingActionbar = getConfig().getString("messages.actionbar.tracking");
                    // Color codes are translated after the placeholders are filled in, and every
                    // occurrence of each placeholder is replaced.
                    String trackingActionbar = ChatColor.translateAlternateColorCodes('&', 
                    		rawTrackingActionbar.replaceAll("%player%", target.getName())
                    		.replaceAll("%distance%", String.valueOf(distance))
                    		.replaceAll("%height%", String.valueOf(height)));
                    actionbar.sendActionbar(player, trackingActionbar);
                }
                else {
                    actionbar.sendActionbar(player, ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.actionbar.targetNotInWorld")));
                }
            }
            else {
                actionbar.sendActionbar(player, ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.actionbar.targetNotSet")));
            }
        }
    }
    
    /*
     * onPlayerDeath is an event defined by Spigot-API which gets called when a player dies
     * it will check if the entity is a player
     * if it is, then it will check its settings that if the the player does not drop compass on death
     * it will get the items that the player had at the moment of death and then check each of the items
     *    and check if the item is a compass
     * If yes, then it will remove this ItemStack from the players death items
     */
    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent e) {
        // An early return leaves the drops untouched when dropCompassOnDeath is true.
        if (!(e.getEntity() instanceof Player) || getConfig().getBoolean("settings.dropCompassOnDeath")) {
            return;
        }
        final List<ItemStack> drops = e.getDrops();
        // Removing through the iterator edits the event's drop list in place without a
        // ConcurrentModificationException, and every compass stack is removed, not just the first.
        final Iterator<ItemStack> items = drops.iterator();
        while (items.hasNext()) {
            final ItemStack item = items.next();
            if (item.getType() == Material.COMPASS) {
                items.remove();
            }
        }
    }
    
    /*
     * onPlayerRespawn is an event defined by Spigot-API which gets called when a player respawns
     * It gets the player which is respawning then it wil check if it should give the compass on respawn
     * If yes, then it will give item
     */
    @EventHandler
    public void onPlayerRespawn(final PlayerRespawnEvent e) {
        final Player player = e.getPlayer();
        if (getConfig().getBoolean("settings.giveCompassOnRespawn")) {
            final ItemStack compass = new ItemStack(Material.COMPASS);
            // One compass is added on every respawn, with no check whether the player already
            // holds one.
            player.getInventory().addItem(compass);
        }
    }
}
