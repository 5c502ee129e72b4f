package openListener;

import ValteLin.main;

import configReader.CalendarConfig;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import utils.appointmentChecker;

/**
 * Checks first for settings then opens the calendar and displays the
 * player's appointments.
 */
public class OnPlayerJoin implements Listener{
	CalendarConfig calendarConfig = main.getCalendarConfig();
	
	@EventHandler
	public void onPlayerJoin(PlayerLoginEvent event) {
		final Player player = event.getPlayer();

		//delayed task so the player has joined before anything is opened
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(main.getPlugin(main.class), new Runnable() {
			public void run() {
				openCalendar(player);
				// Appointment messages follow the calendar in the same task.
				appointmentChecker.displayAppointments(player);
			}
		}, 0L);
	}
	
	private void openCalendar(Player player) {
		// The setting is unboxed, so it must be a Boolean. A missing value throws here.
		if ((boolean) main.getCalendarConfig().getAutoOpening("onJoin")) {
			ArrayList<Long> date = main.getTimeCalculator().getTime(player.getWorld().getFullTime());
			player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
			// Stores the date without the config zeros added.
			main.getStorage(player).setCalendarDate(date);
		}
	}
    
}
