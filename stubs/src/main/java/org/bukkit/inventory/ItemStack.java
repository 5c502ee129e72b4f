// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): an item with material, amount and sub-id.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy: changes count once handed back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    /**
     * Null throws here, where Bukkit's setItemMeta(null) clears the meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack item = (ItemStack) other;
        // Only the name and lore of the meta count, where Bukkit compares the whole meta.
        return type == item.type && amount == item.amount && durability == item.durability
                && Objects.equals(meta.getDisplayName(), item.meta.getDisplayName())
                && Objects.equals(meta.getLore(), item.meta.getLore());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta.getDisplayName(), meta.getLore());
    }

    @Override
    public String toString() {
        return type + ":" + durability + " x" + amount + " '" + meta.getDisplayName() + "'"
                + (meta.getLore() == null ? "" : " " + meta.getLore());
    }
}
