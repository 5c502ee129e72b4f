package itemUtils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCreator {
	private ItemStack item;
	/**
	 * The shorter constructors pass this as the lore. Nothing here assigns it, so it stays null.
	 */
	private static ArrayList<String> noLore = null;
	 
	/**
	 * Creates a customizable ItemStack 
	 *
	 * @param  mat  item material
	 * @param  displayName  item display name
	 * @param number	number of Items
	 * @param id	SubId
	 * @param lore  item lore strings
	 */
    public ItemCreator(Material mat,String displayName,int number,short id, ArrayList<String> lore) {
                // The short becomes the stack's data value. The two-argument constructor uses 0.
                item=new ItemStack(mat, number,id);
                ItemMeta meta=item.getItemMeta();
                meta.setDisplayName(displayName);
                meta.setLore(lore);
                 
                // getItemMeta returns a copy, so the edits only reach the stack once it is set
                // back here.
                item.setItemMeta(meta);
    }
    public ItemCreator(Material mat,String displayName,int number,short id) {
            this(mat,displayName,number,id,noLore);
    }
    public ItemCreator(Material mat,String displayName,short id) {
            this(mat,displayName,1,id,noLore);
    }
    public ItemCreator(Material mat,String displayName) {
            this(mat,displayName,1,(short) 0,noLore);
    }
	 /**
	 * returns ItemStack
	 *
	 * @return item
	 */
    public ItemStack getItem() {
                return item;
    }
}
