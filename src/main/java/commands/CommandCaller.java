package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Each handler reads its own arguments and sends its own reply.
 */
public class CommandCaller implements CommandExecutor {

	// Hands each command of plugin.yml to the class that answers it
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("calendar")) {
			new CalendarCommands(sender, cmd, args);
		}
		if(cmd.getName().equalsIgnoreCase("TheTime")) {
			new TheTimeCommands(sender, cmd, args);
		}
		// Always true, so Bukkit never shows the plugin.yml usage text for these commands.
		return true;
	}
}
