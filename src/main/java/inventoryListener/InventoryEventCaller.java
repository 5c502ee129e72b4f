/*
 * Sends inventory clicks to the listener for the screen that was clicked. It blocks any click by a
 * player who has Storage, then compares the clicked inventory with each tracked screen. The three
 * appointment screens are only served while appointments are enabled in config.
 */
package inventoryListener;

import ValteLin.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.Storage;

public class InventoryEventCaller implements Listener{

	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player)event.getWhoClicked();
		Inventory inv = event.getClickedInventory();
		ItemStack item = event.getCurrentItem();
		
		// A click outside the inventory window has no clicked inventory.
		if(inv==null) {
			return;
		}
		
		if(main.containsStorageKey(player)) {
			// Every click is cancelled while storage exists, including clicks in the player's own
			// inventory, so no item can be moved.
			event.setCancelled(true);
			
			Storage storage = main.getStorage(player);
			
			if(inv.equals(storage.getCalendarInventory())) {
				new CalendarListener(player, storage, inv, item);
			}
			if(main.getAppointmentConfig().isAppointments()) {
				if(inv.equals(storage.getAppointmentManagerInventory())) {
					new AppointmentManagerListener(player, storage, inv, item);
				}
				if(inv.equals(storage.getAddAppointmentInventory())) {
					new AddAppointmentListener(player, storage, inv, item);
				}
				if(inv.equals(storage.getChangeAppointmentInventory())) {
					new RemoveAppointmentListener(player, storage, inv, item);
				}
			}	
		}	
	}
}
