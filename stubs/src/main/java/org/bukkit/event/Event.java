// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): the base of all events.
package org.bukkit.event;

public abstract class Event {
}
