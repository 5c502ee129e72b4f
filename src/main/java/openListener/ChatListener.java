package openListener;

import ValteLin.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import utils.Storage;

/**
 * Works with {@link Storage#isGetChatMessage()}. If set to true, check for
 * player input and cancels the event. The input will be the displayed
 * message for the new Appointment
 *
 */
public class ChatListener implements Listener {

	/**
	 * Both branches cancel the message so it is not broadcast. One message can trigger both.
	 */
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String message = event.getMessage();
		List openMessages = (List) main.getCalendarConfig().getAutoOpening("onChatMessage");

		// checks if message is config message & open Inventory
		for (int i = 0; i < openMessages.size(); i++) {
			// Only an exact, case-sensitive match of the whole message opens the calendar. Without
			// the permission the message goes to chat as usual.
			if (message.equals(openMessages.get(i)) && player.hasPermission("TheTime.calendar")) {
				event.setCancelled(true);
				// the chat event comes off the server's thread: the world is read and the inventory opened on it
				Bukkit.getScheduler().scheduleSyncDelayedTask(main.getPlugin(main.class), new Runnable() {

					@Override
					public void run() {
						ArrayList<Long> date = main.getTimeCalculator().getTime(player.getWorld().getFullTime());
						player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
						main.getStorage(player).setCalendarDate(date);
					}
				}, 0l);
			}
		}

		// checks for Chat input & open/create new inv
		if (main.getStorage(player) != null) {
			Storage storage = main.getStorage(player);
			if (storage.isGetChatMessage()) {
				event.setCancelled(true);
				storage.setGetChatMessage(false);
				// This cancels every pending task of this plugin, so it must run before the reopen
				// below is scheduled.
				Bukkit.getScheduler().cancelTasks(main.getPlugin(main.class));
				storage.setInputMessage(message);
				// The typed text is already stored. The add-appointment inventory opens on the
				// next tick, on the server thread.
				Bukkit.getScheduler().scheduleSyncDelayedTask(main.getPlugin(main.class), new Runnable() {

					@Override
					public void run() {
						player.openInventory(main.getAppointmentInvCreator().createAddAppoitnmentUI(player, storage.getAppointmentDate()));
					}
				}, 0l);
			}
		}

	}
}
