/*
 * Handles the change-appointment screen. The back item reopens the calendar. The remove item
 * rebuilds the clicked appointment's stored lore from the item's name and lore, finds that lore
 * among the day's public and private appointments, and removes the entry it finds. The result
 * depends on the item text matching the saved lore exactly.
 */
package inventoryListener;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.AppointmentsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import utils.ItemProperties;
import utils.Storage;

public class RemoveAppointmentListener {
		
	AppointmentConfig appointmentConfig = main.getAppointmentConfig();
	AppointmentsData appointmentDataConfig = main.getAppointmentDataConfig();
	UUID sUUID =  UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");
	
	public RemoveAppointmentListener(Player player, Storage storage, Inventory inv, ItemStack item) {
		HashMap<String, Object> prop = storage.getChangeAppointmentInventoryItems();
		
		if(item.equals(prop.get("back"))) {
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, ((ArrayList<Long>)prop.get("date"))));
		}
		if(item.equals(prop.get("remove"))) {
			UUID uuid = null;
			// The day's appointment lores are loaded for both owners: the player's own and the
			// shared public ones.
			ArrayList<ArrayList<String>> playerAppointmentsLore = appointmentDataConfig.getAppointmentLoresFromDate(((ArrayList<Long>)prop.get("date")), player.getUniqueId(), true);
			ArrayList<ArrayList<String>> serverAppointmentsLore = appointmentDataConfig.getAppointmentLoresFromDate(((ArrayList<Long>)prop.get("date")), sUUID, true);
			ItemStack clickedItem = (ItemStack)prop.get("item");			
			ItemMeta itemMeta = clickedItem.getItemMeta();
			ArrayList<String> itemLore = new ArrayList<String>();
			
			// rebuild the stored lore: display name without the list prefix/suffix, then the item lore
			if(storage.isPublicAppointment()) {
				HashMap<String, String> publicAppointmentListProp = (HashMap<String, String>)appointmentConfig.getAppointmentManagerProp().get("publicAppointmentListItem");				
				String displayLore = itemMeta.getDisplayName();
				String prefix = publicAppointmentListProp.get(ItemProperties.PREFIX);
				String sufix = publicAppointmentListProp.get(ItemProperties.SUFIX);
				
				// Only the list prefix and suffix are cut from the display name, so with prefix
				// "[" and suffix "]" the name "[Meeting]" gives "Meeting".
				displayLore = displayLore.substring(prefix.length(), displayLore.length()-sufix.length());
				
				itemLore.add(displayLore);	
			}else {
				HashMap<String, String> privateAppointmentListProp = (HashMap<String, String>)appointmentConfig.getAppointmentManagerProp().get("privateAppointmentListItem");				
				String displayLore = itemMeta.getDisplayName();
				String prefix = privateAppointmentListProp.get(ItemProperties.PREFIX);
				String sufix = privateAppointmentListProp.get(ItemProperties.SUFIX);
				
				displayLore = displayLore.substring(prefix.length(), displayLore.length()-sufix.length());
				itemLore.add(displayLore);
			}
			
			// The item's lore lines follow the name, giving the same order as the split text saved
			// by the add screen.
			if(itemMeta.getLore()!=null) {
				for(String lore : itemMeta.getLore()) {
					itemLore.add(lore);
				}
			}
			
			int index = 0;
			// The public list is checked first, so a lore found in both lists is taken as public.
			if(serverAppointmentsLore.contains(itemLore)) {
				uuid = sUUID;
				index = serverAppointmentsLore.indexOf(itemLore);
			}else if(playerAppointmentsLore.contains(itemLore)) {
				uuid = player.getUniqueId();
				index = playerAppointmentsLore.indexOf(itemLore);
			}
			
			// The index here is 0-based within the lore list, unlike the 1-based index the manager
			// passes to the change screen.
			appointmentDataConfig.removeAppointment(((ArrayList<Long>)prop.get("date")), index, uuid, true);
			
			// The calendar reopens at the month browsed in storage.
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, storage.getCalendarDate()));
		}
	}
}
