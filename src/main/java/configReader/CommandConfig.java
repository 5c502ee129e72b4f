/*
 * Loads the commands YAML file and keeps one logging option and four response texts that other
 * code fetches by key. The constructor only loads the file; reader() must run to fill the fields,
 * and reloadConfig() loads again and then reads through main.getCommandConfig(). Nothing missing
 * is written back: absent texts stay null and an absent option reads as false.
 */
package configReader;

import ValteLin.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CommandConfig implements Config
{
    File configFile;
    FileConfiguration config = new YamlConfiguration();

    boolean logCommandPerform;

    String noPermissions, unknownCommand, notPlayer, configReload;

    public CommandConfig ()
    {
        this.loadConfig();
    }

    @Override
    public void reader()
    {
        // getBoolean gives false for a missing path, so logging stays off unless set.
        this.logCommandPerform = this.getBoolean("options.logCommandPerform");
        this.noPermissions = this.getString("commands.general.noPermissions");
        this.unknownCommand = this.getString("commands.general.unknownCommand");
        this.notPlayer = this.getString("commands.general.notPlayer");
        this.configReload = this.getString("commands.TheTime.configReload");
    }

    /**
     * Only logCommandPerform is known; any other key is logged and gives false.
     */
    public boolean getOptions (String neededOption)
    {
        boolean option = false;

        switch(neededOption)
        {
            case "logCommandPerform": option = this.logCommandPerform; return option;
        }
        System.out.println("[TheTime] Error in getOptions! Caused by " +neededOption);
        return option;
    }

    /**
     * Unknown keys are logged and give null, as does a key whose text was missing from the file.
     */
    public String getGeneralResponse (String neededResponse)
    {
        String response = null;

        switch (neededResponse)
        {
            case "noPermissions": response = this.noPermissions; return response;
            case "unknownCommand": response = this.unknownCommand; return response;
            case "notPlayer": response = this.notPlayer; return response;
        }
        System.out.println("[TheTime] Error in getGeneralResponse! Caused by " +neededResponse);
        return response;
    }

    public String getTheTimeResponse (String neededResponse)
    {
        String response = null;

        switch (neededResponse)
        {
            case "configReload": response = this.configReload; return response;
        }
        System.out.println("[TheTime] Error in getTheTimeResponse! Caused by " +neededResponse);
        return response;
    }

    @Override
    public void loadConfig()
    {
        // The file sits at Configs/commands.yml under the data folder of main.instance; a missing
        // file is first copied from the bundled resource without overwriting.
        File configFolder = new File(main.instance.getDataFolder(), "Configs");
        this.configFile = new File(configFolder, "commands.yml");

        if (!this.configFile.exists())
        {
            this.configFile.getParentFile().mkdirs();
            main.instance.saveResource("Configs/commands.yml", false);
        }
        // a file that can't be read is left as it is, not saved over
        try {
            this.config.load(this.configFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }
        this.config.options().copyDefaults(true);
        this.config.options().copyHeader(true);
        this.saveConfig();
    }

    @Override
    public void saveConfig()
    {
        try {
            this.config.save(this.configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadConfig()
    {
        // Fields are overwritten, not reset, by the following read, so a text removed from the
        // file becomes null.
        this.loadConfig();
        main.getCommandConfig().reader();
    }

    @Override
    public Integer getInt(String path)
    {
        return this.config.getInt(path);
    }

    @Override
    public String getString(String path)
    {
        // A missing path gives null instead of being passed to the colour translation; otherwise
        // &-codes become chat colour codes.
        return this.config.getString(path) == null ? null : ChatColor.translateAlternateColorCodes('&', this.config.getString(path));
    }

    @Override
    public Boolean getBoolean(String path)
    {
        return this.config.getBoolean(path);
    }
}
