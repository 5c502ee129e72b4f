// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): a world and its time in ticks.
package org.bukkit;

public class World {
    private long fullTime;

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long time) {
        fullTime = time;
    }
}
