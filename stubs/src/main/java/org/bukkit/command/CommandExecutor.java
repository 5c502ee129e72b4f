// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): what answers a command.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
