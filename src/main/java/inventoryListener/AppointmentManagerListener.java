/*
 * Handles a click in the appointment manager for one day. The back item returns to the calendar,
 * and the two add items open the add screen as a private or public appointment. A click on a
 * listed appointment opens its change screen, but only with the matching remove permission. The
 * public flag written to Storage here is read later by the add and remove listeners.
 */
package inventoryListener;

import ValteLin.main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.Storage;

public class AppointmentManagerListener {
	
	public AppointmentManagerListener(Player player, Storage storage, Inventory inv, ItemStack item) {
		HashMap<String, Object> prop = storage.getAppointmentInventoryItems();
		// The manager keeps two dates: oDate goes to the add and change screens, while date is
		// only used to reopen the calendar.
		ArrayList<Long> oDate = (ArrayList<Long>)prop.get("oDate");
		ArrayList<Long> date = (ArrayList<Long>)prop.get("date");
		ArrayList<ItemStack> playerAppointmentsItems = (ArrayList<ItemStack>)prop.get("playerAppointmentItems");
		ArrayList<ItemStack> serverAppointmentsItems =  (ArrayList<ItemStack>)prop.get("serverAppointmentItems");
		
		
		
		if(item.equals(prop.get("back"))) {
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
		}
		
		if(item.equals(prop.get("addPrivateAppointment"))) {
			// The public flag must be set before the add screen opens, because the confirm step
			// decides the owner from it.
			storage.setPublicAppointment(false);
			player.openInventory(main.getAppointmentInvCreator().createAddAppoitnmentUI(player, oDate));
		}
		if(item.equals(prop.get("addPublicAppointment"))) {
			storage.setPublicAppointment(true);
			player.openInventory(main.getAppointmentInvCreator().createAddAppoitnmentUI(player, oDate));
		}
		// The null check covers a list missing from the properties, and a player without the
		// private remove permission cannot open the change screen.
		if(playerAppointmentsItems != null && playerAppointmentsItems.contains(item) && player.hasPermission("TheTime.appointments.private.remove")) {
			// The index is the item's 1-based position in its list, so the third listed
			// appointment gives 3.
			int index = playerAppointmentsItems.indexOf(item)+1;
			storage.setPublicAppointment(false);
			player.openInventory(main.getAppointmentInvCreator().createChangeAppointmentUI(player, item, oDate, index));
		}
		
		if(serverAppointmentsItems != null && serverAppointmentsItems.contains(item) && player.hasPermission("TheTime.appointments.public.remove")) {
			int index = serverAppointmentsItems.indexOf(item)+1;
			storage.setPublicAppointment(true);
			player.openInventory(main.getAppointmentInvCreator().createChangeAppointmentUI(player, item, oDate, index));
		}
	}	
}
