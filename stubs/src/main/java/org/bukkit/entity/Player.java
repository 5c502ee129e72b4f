// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): a player on the stand-in server,
// who prints what he is sent and what opens for him.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final World world;
    private final PrintStream out;
    private Inventory openInventory;

    public Player(String name, Collection<String> permissions, World world, PrintStream out) {
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
        this.world = world;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The same id on every join, derived from the name as an offline-mode server does. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public World getWorld() {
        return world;
    }

    /**
     * Only the permissions given at construction count, unlike Bukkit, where operators and
     * default-true permissions pass too.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    /**
     * Null when nothing is open, unlike Bukkit, whose view falls back to the player's own
     * inventory.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        out.println("[" + name + "] opens '" + inventory.getTitle() + "' (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                out.println("[" + name + "]   " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}
