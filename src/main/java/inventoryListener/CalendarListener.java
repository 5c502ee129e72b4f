/*
 * Handles a click in the calendar inventory. A day item opens that day's appointment manager when
 * appointments are enabled. The month items move the browsed date forward, move it back, or reset
 * it to the world's current time. Each move stores the new date in Storage and redraws the
 * calendar, so later screens return to the same month.
 */
package inventoryListener;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.CalendarConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.Storage;

public class CalendarListener implements Listener{
	
	CalendarConfig calendarConfig = main.getCalendarConfig();
	AppointmentConfig appointmentConfig = main.getAppointmentConfig();
	UUID sUUID =  UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");
	
	public CalendarListener(Player player, Storage storage, Inventory inv, ItemStack item) {
		HashMap<String, Object> prop = storage.getCalendarInventoryItems();
		ArrayList<Long> date = storage.getCalendarDate();
		
		
		// The days list holds one item per shown day in order, and its position maps to a day
		// number.
		if(((ArrayList<ItemStack>)prop.get("days")).contains(item)) {
			// The position is shifted by the configured day zero, so with a zero of 1 the fifth
			// item (index 4) is day 5.
			int clickedDay = ((ArrayList<ItemStack>)prop.get("days")).indexOf(item) + calendarConfig.getZero("day");
			
			if(appointmentConfig.isAppointments()) {
				player.openInventory(main.getAppointmentInvCreator().createAppointmentsManagerUI(player, date, clickedDay));
			}
		}
		
		if(item.equals(prop.get("nextMonth"))){
			date = main.getTimeCalculator().addMonth(date);
			// Saving the date matters because the add and remove listeners reopen the calendar
			// from storage.
			storage.setCalendarDate(date);
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
		}
		if(item.equals(prop.get("previousMonth"))) {
			date = main.getTimeCalculator().discountMonth(date);
			storage.setCalendarDate(date);
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
		}
		if(item.equals(prop.get("currentMonth"))) {
			// The current month comes from the world's full time, converted to a calendar date.
			date = main.getTimeCalculator().getTime(player.getWorld().getFullTime());
			storage.setCalendarDate(date);
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
		}
	}
}
