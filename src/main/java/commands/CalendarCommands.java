/*
 * Handles the calendar command entirely in its constructor: with no arguments, a player holding
 * the permission gets the calendar inventory for the current in-game date, and every other case
 * gets a configured reply.
 */
package commands;

import ValteLin.main;

import configReader.CommandConfig;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CalendarCommands {

	CommandConfig cReader = main.getCommandConfig();

	/**
	 * Field initialisers run before the constructor body, so this flag is read from the command
	 * config on each construction.
	 */
	boolean logCommandPerform = cReader.getOptions("logCommandPerform");

	@SuppressWarnings("static-access")
	public CalendarCommands(CommandSender sender, Command cmd, String[] args) {

		if(args.length == 0) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				// permission "TheTime.calendar"
				if(player.hasPermission("TheTime.calendar")) {
					if(logCommandPerform) Bukkit.getLogger().info("[TheTime] " + player.getName() + " has opend the calendar!");
					// permission accepted
					ArrayList<Long> date = main.getTimeCalculator().getTime(player.getWorld().getFullTime());
					player.openInventory(main.getCalendarInvCreator().createCalendarUI(player, date));
					main.getStorage(player).setCalendarDate(date);
				} else {
					if(logCommandPerform) Bukkit.getLogger().warning("[TheTime] " + player.getName() +  " iussed the command '/calendar' without permissions!");
					// permission denied
					player.sendMessage(main.plugTag + cReader.getGeneralResponse("noPermissions"));
				}

			} else {
				// sender is not a player
				sender.sendMessage(main.plugTag + cReader.getGeneralResponse("notPlayer"));
			}



		} else {
			// command has arguments
			sender.sendMessage(main.plugTag + cReader.getGeneralResponse("unknownCommand"));
		}
	}
}
