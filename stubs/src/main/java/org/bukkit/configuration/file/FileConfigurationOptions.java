// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): how a file configuration is saved.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyHeader = true;

    /** No defaults are ever added to a configuration here, so there is nothing to copy. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }

    /** Whether save writes the comment lines that opened the loaded file. */
    public FileConfigurationOptions copyHeader(boolean value) {
        copyHeader = value;
        return this;
    }

    public boolean copyHeader() {
        return copyHeader;
    }
}
