// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
