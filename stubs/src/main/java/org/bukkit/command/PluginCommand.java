// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): a command that a plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Hands the command to its executor; without one, nothing answers. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Skips Bukkit's permission and usage checks.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
