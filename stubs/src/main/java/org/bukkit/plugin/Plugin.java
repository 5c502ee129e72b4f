// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
