/*
 * Shows a compass-holding player, in the action bar each time they move, the name, distance and
 * height difference of a tracked player. The target is either the nearest player (when
 * settings.trackNearestPlayer is on) or the one chosen with /pointcompass, kept in a
 * tracker-to-target map. On enable the plugin saves its default config, registers itself for its
 * own events and picks an action-bar sender matching the server's internal package version. Other
 * config flags decide whether compasses drop on death and whether respawning players get a new
 * compass.
 */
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

    /**
     * Stays null when the server version has no matching sender; every send in onPlayerWalk is
     * guarded by that null check.
     */
    private Actionbar actionbar;
    GetNearestPlayer GetNearestPlayer = new GetNearestPlayer();
    /**
     * Maps each tracking player to the player they chose; a second /pointcompass from the same
     * player replaces the earlier target.
     */
    HashMap<Player, Player> compassTrack = new HashMap<Player, Player>();

    @Override
    public void onEnable() {
        System.out.println("[CompassTracker] CompassTracker has been enabled.");
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        this.setupActionbar();
    }

    private boolean setupActionbar() {
        String version;
        try {
            // Takes the fourth dot-separated part of the server class's package, e.g.
            // org.bukkit.craftbukkit.v1_8_R3 gives "v1_8_R3"; a package with fewer parts throws
            // and the method returns false.
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        }  catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }
        if(version.equals("v1_8_R3")) {
            this.actionbar = new Actionbar_1_8_R3();
        } else if(version.equals("v1_9_R2")) {
            this.actionbar = new Actionbar_1_9_R2();
        } else if(version.equals("v1_10_R1")) {
            this.actionbar = new Actionbar_1_10_R1();
        } else if(version.equals("v1_11_R1")) {
            this.actionbar = new Actionbar_1_11_R1();
        } else if(version.equals("v1_12_R1")) {
            this.actionbar = new Actionbar_1_12_R1();
        } else if(version.equals("v1_15_R1")) {
            this.actionbar = new Actionbar_1_15_R1();
        }

        // True only when one of the six listed versions matched.
        return this.actionbar != null;
    }

    @Override
    public void onDisable() {
        System.out.println("[CompassTracker] CompassTracker has been disabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equals("pointcompass")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length == 0) {
                    player.sendMessage(ChatColor.RED + "Missing arguments! /pointcompass <player>");
                } else {
                    // Looks up an online player by the first argument; extra arguments are
                    // ignored.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        compassTrack.put(player, target);
                        player.sendMessage(ChatColor.GREEN + "Compass is now tracking " + target.getName());
                    } else {
                        player.sendMessage(ChatColor.RED + "That isn't a valid player.");
                    }
                }
            } else {
                System.out.println("You can only use this command in-game.");
            }
        }

        // Returns true in every case, including other command names and non-player senders.
        return true;
    }

    @EventHandler
    public void onPlayerWalk(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        Player target = null;
        Material heldItem = player.getItemInHand().getType();

        // Runs on every move event, so the action bar is refreshed continuously while a compass is
        // held.
        if (heldItem == Material.COMPASS && actionbar != null) {
            // With nearest-player tracking on, the /pointcompass map is not consulted at all.
            if (getConfig().getBoolean("settings.trackNearestPlayer")) {
                target = GetNearestPlayer.getNearestPlayer(player);
            } else {
                target = compassTrack.get(player);
            }
            if (target != null) {
                if (player.getWorld() == target.getWorld()) {
                    int playerY     = (int)player.getLocation().getY();
                    int targetY     = (int)target.getLocation().getY();
                    // Positive when the player is above the target: player Y 70 and target Y 64
                    // give 6. The coordinates are truncated to whole blocks first, and
                    // subtractExact throws ArithmeticException on int overflow.
                    int height      = Math.subtractExact(playerY, targetY);
                    int distance    = Math.subtractExact((int)player.getLocation().distance(target.getLocation()), height);
                    actionbar.sendActionbar(player, ChatColor.GREEN + "Tracking: " + ChatColor.RED + target.getName() + ChatColor.GRAY + " | " + ChatColor.GREEN + "Distance: " + ChatColor.RED + distance + ChatColor.GRAY + " | " + ChatColor.GREEN + "Height: " + ChatColor.RED + height);
                } else {
                    actionbar.sendActionbar(player, ChatColor.RED + "Your target is not in the same world as you.");
                }
            } else {
                actionbar.sendActionbar(player, ChatColor.RED + "You do not have a tracking target set.");
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        if(e.getEntity() instanceof Player) {
            // Compasses are stripped only when the flag is false; when it is true the drop list is
            // left as is.
            if (!getConfig().getBoolean("settings.dropCompassOnDeath")) {
                List<ItemStack> drops = e.getDrops();
                Iterator<ItemStack> items = drops.iterator();
                // Removing through the iterator lets items be dropped from the list while walking
                // it without a ConcurrentModificationException.
                while (items.hasNext()) {
                    ItemStack item = items.next();
                    if (item.getType() == Material.COMPASS) {
                        items.remove();
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        // The compass is added on top of whatever the inventory holds, so a player who kept one
        // still receives another.
        if (getConfig().getBoolean("settings.giveCompassOnRespawn")) {
            ItemStack compass = new ItemStack(Material.COMPASS);
            player.getInventory().addItem(compass);
        }
    }

}
