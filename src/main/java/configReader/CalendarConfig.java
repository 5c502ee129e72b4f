/*
 * Loads the calendar YAML file from the Configs folder and turns it into typed fields that other
 * code fetches through string-keyed getters. Construction only loads the file; reader() must run
 * afterwards to fill the fields, and reloadConfig() repeats both steps. While reading, each
 * missing day, month or era entry is written into the file with placeholder values and saved, so
 * the file grows to match the configured counts. Month names and lengths share one index, as do
 * era names, starts and ends, with index 0 holding entry 1 of the file.
 */
package configReader;

import ValteLin.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import utils.ItemProperties;

public class CalendarConfig implements Config
{
    /**
     * Set by loadConfig(); saveConfig() writes to it, so loadConfig() must have run before any
     * save.
     */
    File configFile;
    /**
     * Holds the parsed YAML; reader() both reads from it and adds missing entries to it before
     * saving.
     */
    FileConfiguration config = new YamlConfiguration();

    boolean        onJoin;
    List<String>   onChatMessage;

    String         title, currentDayName, otherDaysName, weeksName;
    Material       currentDayMat, otherDaysMat, weeksMat;
    int            currentDaySubID, otherDaysSubID, weeksSubID;
    /**
     * Kept as the raw text of the file, with no colour-code translation and no number parsing.
     */
    String         currentDayAmount, otherDaysAmount, weeksAmount;
    /**
     * Each map holds the five entries built by getItemProp, keyed by ItemProperties constants; the
     * maps are raw, so values come back as Object.
     */
    HashMap        currentMonthItem = new HashMap();
    HashMap        nextMonthItem = new HashMap();
    HashMap        previousMonthItem = new HashMap();

    int            secondZero, ticksPerSecond, minuteZero, secondsPerMinute, hourZero, minutesPerHour, dayZero, hoursPerDay;
    ArrayList<String> dayNames = new ArrayList<>();

    int            weekZero, daysPerWeek, monthZero, daysPerMonthDefault;
    /**
     * One length per month in file order; the same index in monthNames names that month.
     */
    ArrayList<Integer> daysPerMonth = new ArrayList<>();
    ArrayList<String>  monthNames = new ArrayList<>();

    int                yearZero, monthsPerYear, eras;
    /**
     * Accepted eras only; index i in eraBegin, eraEnd and eraNames describes the same era, and
     * begins rise strictly from one kept era to the next.
     */
    ArrayList<Integer> eraBegin = new ArrayList<>(), eraEnd = new ArrayList<>();
    ArrayList<String>  eraNames = new ArrayList<>();

    /**
     * Only loads the file; the fields keep their defaults until reader() is called.
     */
    public CalendarConfig ()
    {
        this.loadConfig();
    }

    @Override
    public void reader()
    {
        // getBoolean and getInt give false and 0 for missing paths, so an absent key reads as off
        // or zero rather than failing.
        this.onJoin = this.getBoolean("autoOpening.onJoin");
        // Read straight from the YAML, so these strings are not colour-translated; a missing path
        // yields an empty list.
        this.onChatMessage = this.config.getStringList("autoOpening.onChatMessage");

        this.title = this.getString("calendar.title");
        this.currentDayName = this.getString("calendar.currentDay.name");
        // Material.valueOf needs the exact enum constant name; an unknown or missing name throws
        // and ends reader() here, leaving the fields after it untouched.
        this.currentDayMat = Material.valueOf(this.config.getString("calendar.currentDay.material"));
        this.currentDaySubID = this.getInt("calendar.currentDay.subID");
        this.currentDayAmount = this.config.getString("calendar.currentDay.amount");
        this.otherDaysName = this.getString("calendar.otherDays.name");
        this.otherDaysMat = Material.valueOf(this.config.getString("calendar.otherDays.material"));
        this.otherDaysSubID = this.getInt("calendar.otherDays.subID");
        this.otherDaysAmount = this.config.getString("calendar.otherDays.amount");
        this.weeksName = this.getString("calendar.weeks.name");
        this.weeksMat = Material.valueOf(this.config.getString("calendar.weeks.material"));
        this.weeksSubID =this.getInt( "calendar.weeks.subID");
        this.weeksAmount = this.config.getString("calendar.weeks.amount");

        // putAll on the same five keys overwrites earlier values, so running reader() again does
        // not pile up entries.
        this.currentMonthItem.putAll(this.getItemProp("calendar.currentMonth."));
        this.nextMonthItem.putAll(this.getItemProp("calendar.nextMonth."));
        this.previousMonthItem.putAll(this.getItemProp("calendar.previousMonth."));

        this.secondZero = this.getInt("Time.second.zero-point");
        this.ticksPerSecond = this.getInt("Time.second.ticksPerSecond");
        this.minuteZero = this.getInt("Time.minute.zero-point");
        this.secondsPerMinute = this.getInt("Time.minute.secondsPerMinute");
        this.hourZero = this.getInt("Time.hour.zero-point");
        this.minutesPerHour = this.getInt("Time.hour.minutesPerHour");
        this.dayZero = this.getInt("Time.day.zero-point");

        this.hoursPerDay = this.getInt("Time.day.hoursPerDay");
        boolean loop = true;

        // Missing sections are created with placeholder values and the list is read again
        while(loop)
        {
            loop = false;
            // Cleared on each pass so a repeated pass rebuilds the list in order instead of
            // appending names twice.
            this.dayNames.clear();
            // The count is read from the file on each check because the daysPerWeek field is only
            // assigned after this loop; a count of 0 or a missing key reads no day names.
            for(int i = 1; i <= this.config.getInt("Time.week.daysPerWeek"); i++)
            {
                // Days are numbered from 1, so the name of day i lands at index i-1.
                String dayNamesString = "Time.day.dayNames." + i +".name";

                if(this.config.contains(dayNamesString))
                {
                    this.dayNames.add(this.getString(dayNamesString));
                }
                else
                {
                    loop = true;

                    System.out.println("[TheTime] [Error] Couldn't find config section for dayNames! Missing day: " + i);

                    this.config.createSection(dayNamesString);
                    // Stored as the text null, so the next pass finds the entry and reads that
                    // text as the name. Example: with 7 days and entries 1 to 5 present, the first
                    // pass adds 5 names and creates 6 and 7, and the second pass reads all 7.
                    this.config.set(dayNamesString, "null");
                    this.saveConfig();
                }
            }
        }
        this.weekZero = this.getInt( "Time.week.zero-point");
        this.daysPerWeek = this.getInt( "Time.week.daysPerWeek");

        this.monthZero = this.getInt( "Time.month.zero-point");
        // Must stay before the month loop below, which writes this value as the length of any
        // month it has to create.
        this.daysPerMonthDefault = this.getInt( "Time.month.daysPerMonthDefault");

        loop = true;

        while(loop)
        {
            loop = false;
            // Both lists are cleared together so they stay the same length and aligned by month.
            this.daysPerMonth.clear();
            this.monthNames.clear();
            for(int i = 1; i <= this.getInt("Time.year.monthsPerYear"); i++)
            {
                String monthList = "Time.month.monthList." +i;

                if(this.config.contains(monthList))
                {
                    // A month entry without a days key reads as 0 days.
                    this.daysPerMonth.add(this.getInt(monthList + ".days"));
                    this.monthNames.add(this.getString(monthList + ".name"));
                }
                else
                {
                    loop = true;

                    System.out.println("[TheTime] [Error] Couldn't find config section for monthList! Starting creation of " +i);

                    this.config.createSection(monthList);
                    this.config.createSection(monthList + ".name");
                    this.config.createSection(monthList + ".days");
                    this.config.set(monthList + ".name", "null");
                    this.config.set(monthList + ".days", this.daysPerMonthDefault);
                    this.saveConfig();
                }
            }
        }
        this.yearZero = this.getInt( "Time.year.zero-point");
        this.monthsPerYear = this.getInt( "Time.year.monthsPerYear");
        this.eras = this.getInt( "Time.era.eras");

        // With no eras key, eras is 0 and all three era lists stay empty.
        if(this.eras > 0)
        {
            loop = true;

            // loop keeps the value set for the last era checked in a pass, so another pass runs
            // only when era number eras itself had to be created.
            while(loop)
                for(int i = 1; i <= this.eras; i++)
                {
                    String eraList = "Time.era.eraList." +i;

                    if(this.config.contains(eraList))
                    {
                        loop = false;

                        String eraName = this.config.getString(eraList + ".name");
                        // Missing start or end values read as 0.
                        int eraStart = this.config.getInt(eraList + ".start");
                        int eraEnd = this.config.getInt(eraList + ".end");

                        // An era is kept only if start <= end and its start is strictly greater
                        // than the end of the last kept era; otherwise it is logged and skipped.
                        // Example: after 0..100 is kept, 100..200 is rejected but 101..200 is
                        // kept.
                        if(eraStart <= eraEnd)
                        {
                            if(!this.eraEnd.isEmpty())
                            {
                                if(eraStart > this.eraEnd.get(this.eraEnd.size()-1))
                                {
                                    this.eraNames.add(eraName);
                                    this.eraBegin.add(eraStart);
                                    this.eraEnd.add(eraEnd);
                                }
                                else
                                {
                                    System.out.println("[TheTime] [Error] The era " +i +" can not begin before the end of era " +(i-1));
                                }
                            }
                            else
                            {
                                // The first kept era has nothing to compare with, so only start <=
                                // end applies.
                                this.eraNames.add(eraName);
                                this.eraBegin.add(eraStart);
                                this.eraEnd.add(eraEnd);
                            }
                        }
                        else
                        {
                            System.out.println("[TheTime] [Error] The era " +i +" cannot end before beginign!");
                        }
                    }
                    else
                    {
                        loop = true;
                        System.out.println("[TheTime] [Error] Couldn't find config section for eraList! Starting creation of " +i);

                        this.config.createSection(eraList);
                        this.config.createSection(eraList + ".name");
                        this.config.createSection(eraList + ".start");
                        this.config.createSection(eraList + ".end");
                        this.config.set(eraList + ".name", "null");
                        this.saveConfig();
                    }
            }
        }
    }

    /**
     * Returns a new map filled from the stored one, so callers can change it without touching this
     * config; an unknown name is logged and gives an empty map.
     */
    public HashMap getSwitchItem (String neededItem)
    {
        HashMap item = new HashMap();
        switch(neededItem)
        {
            case "currentMonth": item.putAll(this.currentMonthItem); return item;
            case "nextMonth": item.putAll(this.nextMonthItem); return item;
            case "previousMonth": item.putAll(this.previousMonthItem); return item;
        }
        System.out.println("[TheTime] [Error] Error in " +neededItem);
        return item;
    }

    /**
     * The result type depends on the key: a Boolean for onJoin, the List<String> for
     * onChatMessage, and Boolean false for any other key, so callers must cast to match.
     */
    public Object getAutoOpening (String neededOpening)
    {
        Object opening = false;

        switch(neededOpening)
        {
            case "onJoin": opening = this.onJoin; return opening;
            case "onChatMessage": opening = this.onChatMessage; return opening;
        }
        System.out.println("[TheTime] Error in getAutoOpening! Caused by " +neededOpening);
        return opening;
    }

    /**
     * The int from the file is narrowed to short, so values outside -32768..32767 wrap: 70000
     * comes back as 4464. Unknown keys are logged and give 0.
     */
    public short getItemSubID (String neededSubID)
    {
        short subID = 0;

        switch (neededSubID)
        {
            case "currentDay": subID = (short)this.currentDaySubID; return subID;
            case "otherDays": subID = (short)this.otherDaysSubID; return subID;
            case "weeks": subID = (short)this.weeksSubID; return subID;
        }
        System.out.println("[TheTime] Error in getItemSubID! Caused by " +neededSubID);
        return subID;
    }

    /**
     * Unknown keys are logged and give null.
     */
    public Material getItemMaterial (String neededMaterial)
    {
        Material mat = null;

        switch(neededMaterial)
        {
            case "currentDay": mat = this.currentDayMat; return mat;
            case "otherDays": mat = this.otherDaysMat; return mat;
            case "weeks": mat = this.weeksMat; return mat;
        }
        System.out.println("[TheTime] Error in getItemMaterial! Caused by " +neededMaterial);
        return mat;
    }

    /**
     * Unknown keys give null, as does a key whose amount was missing from the file.
     */
    public String getItemAmount (String neededAmount)
    {
        String amount = null;

        switch(neededAmount)
        {
            case "currentDay": amount = this.currentDayAmount; return amount;
            case "otherDays": amount = this.otherDaysAmount; return amount;
            case "weeks": amount = this.weeksAmount; return amount;
        }
        System.out.println("[TheTime] Error in getItemAmount! Caused by " +neededAmount);
        return amount;
    }

    /**
     * Texts were colour-translated in reader(); unknown keys are logged and give null.
     */
    public String getGUIText (String neededText)
    {
        String text = null;

        switch(neededText)
        {
            case "title": text = this.title; return text;
            case "currentDayName": text = this.currentDayName; return text;
            case "otherDaysName": text = this.otherDaysName; return text;
            case "weeksName": text = this.weeksName; return text;
        }
        System.out.println("[TheTime] Error int getGUIText! Caused by " +neededText);
        return text;
    }

    /**
     * -999 marks an unknown unit and is returned after the log line.
     */
    public Integer getZero (String neededZero)
    {
        int zero = -999;
        switch (neededZero)
        {
            case "second": zero = this.secondZero; break;
            case "minute": zero = this.minuteZero; break;
            case "hour": zero = this.hourZero; break;
            case "day": zero = this.dayZero; break;
            case "week": zero = this.weekZero; break;
            case "month": zero = this.monthZero; break;
            case "year": zero = this.yearZero; break;

            default: System.out.println("[TheTime] Error in getZero! By " +neededZero);
        }
        return zero;
    }

    /**
     * Per-unit sizes as read by reader(); an unknown key is logged and gives -999.
     */
    public Integer getDateData (String neededTimeData)
    {
        int timeData = -999;

        switch (neededTimeData)
        {
            case "ticksPerSecond": timeData = this.ticksPerSecond; break;
            case "secondsPerMinute": timeData = this.secondsPerMinute; break;
            case "minutesPerHour": timeData = this.minutesPerHour; break;
            case "hoursPerDay": timeData = this.hoursPerDay; break;
            case "daysPerWeek": timeData = this.daysPerWeek; break;
            case "daysPerMonthDefault": timeData = this.daysPerMonthDefault; break;
            case "monthsPerYear": timeData = this.monthsPerYear; break;

            default: System.out.println("[TheTime] Error in getTimeData! Caused by " +neededTimeData);
        }

        return timeData;
    }

    /**
     * Returns the live list, not a copy, as do the other list getters; reloadConfig() assigns new
     * lists, so a list fetched before a reload keeps its old contents.
     */
    public ArrayList<Integer> getDaysPerMonth ()
    {
        return this.daysPerMonth;
    }

    public ArrayList<Integer> getEraBegin ()
    {
        return this.eraBegin;
    }

    public ArrayList<Integer> getEraEnd ()
    {
        return this.eraEnd;
    }

    public ArrayList<String> getDayNames ()
    {
        return this.dayNames;
    }

    public ArrayList<String> getMonthNames ()
    {
        return this.monthNames;
    }

    public ArrayList<String> getEraNames ()
    {
        return this.eraNames;
    }

    /**
     * path must end with a dot because each key is appended directly, e.g. calendar.nextMonth.
     * plus material. The material must be an exact Material name or valueOf throws; the name is
     * colour-translated.
     */
    private HashMap getItemProp (String path)
    {
        HashMap itemProp = new HashMap();

        itemProp.put(ItemProperties.MATERIAL, Material.valueOf(this.config.getString(path + "material")));
        itemProp.put(ItemProperties.ID, this.getInt(path +"subID"));
        itemProp.put(ItemProperties.SLOT, this.getInt(path +"slot"));
        itemProp.put(ItemProperties.NAME, this.getString(path +"name"));
        itemProp.put(ItemProperties.TOGGLE, this.getBoolean(path +"toggle"));

        return itemProp;
    }

    @Override
    public void loadConfig()
    {
        // The file lives at Configs/calendar.yml under the data folder of main.instance.
        File configFolder = new File(main.instance.getDataFolder(), "Configs");
        this.configFile = new File(configFolder, "calendar.yml");

        if (!this.configFile.exists())
        {
            this.configFile.getParentFile().mkdirs();
            // saveResource with false copies the bundled default without overwriting, giving a
            // first run a complete file.
            main.instance.saveResource("Configs/calendar.yml", false);
        }
        // a file that can't be read is left as it is, not saved over
        try
        {
            this.config.load(this.configFile);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        } catch (IOException e)
        {
            e.printStackTrace();
            return;
        } catch (InvalidConfigurationException e)
        {
            e.printStackTrace();
            return;
        }
        // After a successful load the file is written back straight away, with its header kept.
        this.config.options().copyDefaults(true);
        this.config.options().copyHeader(true);
        this.saveConfig();
    }

    /**
     * Write errors are printed and swallowed, so the in-memory config keeps its changes even when
     * the file is not updated.
     */
    @Override
    public void saveConfig()
    {
        try
        {
            this.config.save(this.configFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadConfig()
    {
        // New lists are assigned rather than cleared, so lists handed out earlier by the getters
        // are left as they were; the item maps are instead overwritten by reader().
        this.dayNames = new ArrayList<>();
        this.monthNames = new ArrayList<>();
        this.daysPerMonth = new ArrayList<>();
        this.eraNames = new ArrayList<>();
        this.eraBegin = new ArrayList<>();
        this.eraEnd = new ArrayList<>();

        this.loadConfig();
        main.getCalendarConfig().reader();
    }

    @Override
    public Integer getInt(String path)
    {
        return this.config.getInt(path);
    }

    @Override
    public String getString(String path)
    {
        // Turns &-prefixed colour codes into chat colour codes before returning the text.
        return ChatColor.translateAlternateColorCodes('&', this.config.getString(path));
    }

    @Override
    public Boolean getBoolean(String path)
    {
        return this.config.getBoolean(path);
    }
}
