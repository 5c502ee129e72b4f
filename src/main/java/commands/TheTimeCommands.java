/*
 * Answers /TheTime. Only the single argument reload, in any case, does anything. With the
 * TheTime.reload permission it reloads the calendar, command, appointment and appointment-data
 * configs and confirms. Without the permission it sends the no-permission reply. Any other
 * argument list, including none, gets the unknown-command reply. Every reply starts with the
 * plug-in tag.
 */
package commands;

import ValteLin.main;

import configReader.CommandConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class TheTimeCommands {

	CommandConfig cReader = main.getCommandConfig();

	/**
	 * Read when this object is built. A new object is built for each command, so the log switch
	 * follows the config as it stood when that command arrived, before any reload it triggers.
	 */
	boolean logCommandPerform = cReader.getOptions("logCommandPerform");

	public TheTimeCommands(CommandSender sender, Command cmd, String[] args) {

		if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			// permission "TheTime.reload"
			if(sender.hasPermission("TheTime.reload")) {
				if(logCommandPerform) Bukkit.getLogger().info("[TheTime] " + sender.getName() + " has reloaded the configs!");
				// permission accepted
				main.getCalendarConfig().reloadConfig();
				main.getCommandConfig().reloadConfig();
				main.getAppointmentConfig().reloadConfig();
				main.getAppointmentDataConfig().reloadConfig();
				sender.sendMessage(main.plugTag + cReader.getTheTimeResponse("configReload"));
			} else {
				if(logCommandPerform) Bukkit.getLogger().warning("[TheTime] " + sender.getName() +  " issued the command '/TheTime reload' without permissions!");
				// permission denied
				sender.sendMessage(main.plugTag + cReader.getGeneralResponse("noPermissions"));
			}

		} else {
			// no or an unknown argument
			sender.sendMessage(main.plugTag + cReader.getGeneralResponse("unknownCommand"));
		}
	}
}
