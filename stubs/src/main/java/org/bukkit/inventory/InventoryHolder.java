// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): what may own an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
