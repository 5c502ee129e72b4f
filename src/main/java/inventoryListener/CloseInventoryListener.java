/*
 * Clears a player's tracked plugin inventory when it closes, and drops the whole Storage once
 * nothing is tracked. Each of the four screens is checked on its own, and only the closed one is
 * cleared.
 */
package inventoryListener;

import ValteLin.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

import utils.Storage;

public class CloseInventoryListener implements Listener{
	
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		
		Player player = (Player)event.getPlayer();
		Inventory inv = event.getInventory();
		
		// Storage is null for players with no plugin screen open, so closing any other inventory
		// is ignored.
		Storage storage = main.getStorage(player);
		
		if(storage != null) {
			if(inv.equals(storage.getCalendarInventory())) {
				storage.setCalendarInventory(null);
				storage.setCalendarInventoryItems(null);
			}
			if(inv.equals(storage.getAppointmentManagerInventory())) {
				storage.setAppointmentInventory(null);
				storage.setAppointmentInventoryItems(null);
			}
			if(inv.equals(storage.getAddAppointmentInventory())) {
				storage.setAddAppointmentInventory(null);
				storage.setAddAppointmentInventoryItems(null);
			}
			if(inv.equals(storage.getChangeAppointmentInventory())) {
				storage.setChangeAppointmentInventory(null);
				storage.setChangeAppointmentInventoryItems(null);
			}
			// Removing the storage ends click cancelling for this player in InventoryEventCaller.
			if(storage.allNull()) {
				storage.setInventoryHolder(null);
				main.removeStorage(player);
			}
		}
	}
}
