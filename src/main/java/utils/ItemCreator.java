package utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Creates customizable ItemStacks and returns them.
 * Uses different argument combinations. <br>
 * <br>
 * The Order of args is: <br>
 * Material, Displayname, Amount, Sub-ID, Lore.<br>
 * <br>
 * The Lore accepts ArrayList-Structure to allow every length of lore.
 * 
 *
 */
public class ItemCreator {
	private ItemStack item;
	/**
	 * The shorter constructors pass this as the lore. It is never assigned, so it is always null.
	 */
	private static ArrayList<String> noLore = null;
	 
    public ItemCreator(Material mat,String displayName,int amount,short subID, ArrayList<String> lore) {
                // subID becomes the stack's short data value, and amount becomes the stack size.
                item=new ItemStack(mat, amount,subID);
                ItemMeta meta=item.getItemMeta();
                meta.setDisplayName(displayName);
                meta.setLore(lore);
                 
                // getItemMeta hands out a copy, so the changes take effect only once set back.
                item.setItemMeta(meta);
    }
    public ItemCreator(Material mat,String displayName,int amount,short subID) {
            this(mat,displayName,amount,subID,noLore);
    }
    public ItemCreator(Material mat,String displayName,short subID) {
            this(mat,displayName,1,subID,noLore);
    }
    public ItemCreator(Material mat,String displayName) {
            this(mat,displayName,1,(short) 0,noLore);
    }
 
    public ItemStack getItem() {
                return item;
    }
}
