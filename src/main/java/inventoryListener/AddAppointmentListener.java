/*
 * Handles a click in the add-appointment inventory. The back item reopens the calendar at the
 * stored date. The name item closes the inventory and waits for the appointment text in chat. The
 * confirm item turns the captured text into an appointment, owned either by the shared public id
 * or by the player. The chat text arrives through Storage, so confirm only acts after that chat
 * step has set an input message.
 */
package inventoryListener;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.AppointmentsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.Storage;

public class AddAppointmentListener {
	
	// owner id used for public (server-wide) appointments
	UUID sUUID =  UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");
	/**
	 * Both config handles are read from main once per instance, and a new instance is built for
	 * every click.
	 */
	AppointmentConfig appointmentConfig = main.getAppointmentConfig();
    AppointmentsData appointmentDataConfig = main.getAppointmentDataConfig();
	
	public AddAppointmentListener(Player player, final Storage storage, Inventory inv, ItemStack item) {
		
		HashMap<String, Object> prop = storage.getAddAppointmentInventoryItems();
		ArrayList<Long> date = (ArrayList<Long>)prop.get("date");
		
		
		if(item.equals(prop.get("back"))) {
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
		}
		
		
		if(item.equals(prop.get("setName"))) {				
			player.sendMessage(main.plugTag + appointmentConfig.getMessage("setAppointmentName"));
			// The capture flag and the date are kept in the player's storage, so the chat handler
			// can pick them up after the inventory has closed.
			storage.setGetChatMessage(true);
			storage.setAppointmentDate((ArrayList<Long>) prop.get("date"));
			player.closeInventory();
			
			// stop waiting for the chat input after 600 ticks
			Bukkit.getScheduler().scheduleAsyncDelayedTask(main.getPlugin(main.class), new Runnable() {
				
				@Override
				public void run() {
					// The task runs off the main thread 600 ticks later and clears the flag even
					// if a name was already entered.
					storage.setGetChatMessage(false);
					storage.setAppointmentDate(null);
					player.sendMessage(main.plugTag + appointmentConfig.getMessage("setAppointmentNameTimeExpired"));		
				}
			}, 600l);
		}
		
		// Without an input message, pressing confirm does nothing.
		if(item.equals(prop.get("confirmAppointment")) && storage.getInputMessage()!=null) {
			ArrayList<String> lore = new ArrayList<String>();
			// "%n" splits the text into lore lines, so "Meeting%nTown hall" becomes two lines; the
			// input is cleared first, so a second confirm click cannot save it again.
			String[] tempLore = storage.getInputMessage().split("%n");
			storage.setInputMessage(null);
			for(String descriptionPart : tempLore) {
				lore.add(descriptionPart);
			}
			if(lore.size()>0) {
				UUID uuid = null;
				
				if(storage.isPublicAppointment()) {
					uuid = sUUID;
				}else {
					uuid = player.getUniqueId();
				}
				appointmentDataConfig.addAppointment(date, lore, uuid, true);
				
				// The calendar reopens at the month browsed in storage, not at the appointment's
				// own date.
				player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, storage.getCalendarDate()));
			}
		}
	}
}
