// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
