// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): a command by its name.
package org.bukkit.command;

public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
