/*
 * Builds a chest-style calendar inventory for one player, showing one month of a configurable
 * calendar. createCalendarUI sizes the inventory with calcInventorySize and fills each 9-slot row
 * with day items, then a week item, then places the month-switch items. checkAppointment picks
 * each day item's look from stored appointments, and replaceVars fills the placeholders in names
 * and amounts. The date lists use index 4 for day, 5 for week, 6 for month and 7 for year, counted
 * from zero; displayed values add the configured zero offsets. The finished inventory and its
 * items are stored in the player's Storage before being returned.
 */
package elsaVan;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.AppointmentsData;
import configReader.CalendarConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import timeCalculator.TimeCalculator;

import utils.ItemCreator;
import utils.ItemProperties;
import utils.Storage;

public class CalendarInvCreator {
    /**
     * These references are fetched from main when an instance is created and are reused by every
     * later call.
     */
    CalendarConfig calendarConfig = main.getCalendarConfig();
    AppointmentConfig appointmentConfig = main.getAppointmentConfig();
    AppointmentsData appointmentDataConfig = main.getAppointmentDataConfig();

    TimeCalculator timeCalculator = main.getTimeCalculator();
    /**
     * Reassigned on every createCalendarUI call, so it holds only the most recently built
     * inventory.
     */
    Inventory inventory;

    /**
     * Placeholder templates, reloaded from the GUI text at the start of each build.
     */
    String title; String weekName; String dayNameRaw;
    String todayNameRaw;
    
    /**
     * Builds the month view for the given date list and records it in the player's Storage; the
     * date list itself is only read, because day lookups work on a copy.
     */
    public Inventory createCalendarUI(Player player, ArrayList<Long> date){
        title = this.calendarConfig.getGUIText("title");
        todayNameRaw = this.calendarConfig.getGUIText("currentDayName");
        dayNameRaw = this.calendarConfig.getGUIText("otherDaysName");
        weekName = this.calendarConfig.getGUIText("weeksName");
        HashMap calendarInvItems = new HashMap<>();
        ArrayList<ItemStack> calendarDayItems = new ArrayList<>();
        ArrayList<ItemStack> calendarWeekItems = new ArrayList<>();

        // Always a multiple of 9, one row per calendar week.
        int size = calcInventorySize(date);
        int daysPerWeek = this.calendarConfig
                .getDateData("daysPerWeek");
        // Capping at 7 keeps the day columns plus the week column inside one 9-slot row.
        if(daysPerWeek > 7){
            daysPerWeek = 7;
        }
        ArrayList<Integer> daysPerMonthList = this.calendarConfig.getDaysPerMonth();

        int month = Math.toIntExact(date.get(6));
        // The zero-based month from the date is used directly as the index into the per-month day
        // counts.
        int daysThisMonth = daysPerMonthList.get(month);

        // Displayed values are the zero-based date fields plus the configured zero offsets.
        int Day = Math.toIntExact(date.get(4) + this.calendarConfig.getZero("day"));
        int Week = Math.toIntExact(date.get(5) + this.calendarConfig.getZero("week"));
        int Month = Math.toIntExact(date.get(6) + this.calendarConfig.getZero("month"));
        int Year = Math.toIntExact(date.get(7) + this.calendarConfig.getZero("year"));

        inventory = Bukkit.getServer().createInventory(null, size, replaceVars(title, Day, Week, Month, Year));

        // weekSlot starts right after the day columns; day and week counters start at the
        // configured zero and carry over between rows. Example: with zero day 1 and 7 days per
        // week, row 0 holds days 1 to 7 in slots 0 to 6, with its week item in slot 7, and row 1
        // starts at day 8.
        int column = 0; int weekSlot = daysPerWeek; int week = this.calendarConfig.getZero("week"); int day = this.calendarConfig.getZero("day");
        String weekAmount = this.calendarConfig.getItemAmount("weeks");
        String currentDayAmount = this.calendarConfig.getItemAmount("currentDay");
        String otherDaysAmount = this.calendarConfig.getItemAmount("otherDays");
        // Runs size / 9 times, once for each row that calcInventorySize reserved.
        for(int row = 0; size > row * 9; row++) {
            // The amount template must resolve to a plain integer string, or Integer.valueOf
            // throws NumberFormatException.
            ItemStack weekItem = new ItemCreator(calendarConfig.getItemMaterial("weeks"),
                    replaceVars(weekName, day, week, Month, Year),
                    Integer.valueOf(replaceVars(weekAmount, day, week, Month, Year)),
                    calendarConfig.getItemSubID("weeks")).getItem();
            inventory.setItem(weekSlot, weekItem);
            calendarWeekItems.add(weekItem);
            weekSlot = weekSlot + 9;


            for (long i = 0; i < daysPerWeek; i++ ){
                ItemStack item = null;
                // After the last day of the month, the remaining slots in the row are left empty
                // and column stops advancing.
                if(day <= daysThisMonth ) {
                    Material itemMat = null;
                    String itemName = null;
                    short itemSubID = 0;
                    ArrayList<String> itemLore = new ArrayList<>();
                    ArrayList<Long> oTime = new ArrayList<>();
                    // A copy is taken so the caller's date stays unchanged; index 4 is set back to
                    // the zero-based day so the appointment lookup uses the same layout as date.
                    oTime.addAll(date);
                    oTime.set(4, (long)day - this.calendarConfig.getZero("day") );

                    // The two branches differ only in the currentDay flag and the amount template
                    // they use.
                    if(checkToday(player, date, day)) {
                        ArrayList itemProp = checkAppointment(player, oTime, true);
                        itemMat = (Material) itemProp.get(0);
                        itemName = (String) itemProp.get(1);
                        // checkAppointment stores index 2 as a Short, which is what makes this
                        // cast succeed.
                        itemSubID =  (short)itemProp.get(2);
                        itemLore = (ArrayList<String>)itemProp.get(3);
                        // The name uses the running day counter with the displayed Week of the
                        // passed date, while the amount uses the row's week counter.
                        itemName = replaceVars(itemName, day, Week, Month, Year);
                        item = new ItemCreator(itemMat ,itemName,
                                Integer.valueOf(replaceVars(currentDayAmount,day, week, Month, Year)), itemSubID, itemLore).getItem();

                    } else {
                        ArrayList itemProp = checkAppointment(player, oTime, false);
                        itemMat = (Material) itemProp.get(0);
                        itemName = (String) itemProp.get(1);
                        itemSubID =  (short)itemProp.get(2);
                        itemLore = (ArrayList<String>)itemProp.get(3);

                        itemName = replaceVars(itemName,day, Week, Month, Year);
                        item = new ItemCreator( itemMat,itemName,
                                Integer.valueOf(replaceVars(otherDaysAmount, day, week, Month, Year)), itemSubID, itemLore).getItem();
                    }
                    inventory.setItem(calcSlot(row, column), item);
                    calendarDayItems.add(item);
                    column +=1;
                    day += 1;
                }

            }
            week += 1;
            column = 0;
        }

        // All three switch items are built and stored in the map, but each one is placed only when
        // its toggle is on.
        HashMap nextMonthProp = calendarConfig.getSwitchItem("nextMonth");
        HashMap previousMonthProp = calendarConfig.getSwitchItem("previousMonth");
        HashMap currentMonthProp = calendarConfig.getSwitchItem("currentMonth");
                ItemStack nextMonthItem = createItem(nextMonthProp, null);
        ItemStack previousMonthItem = createItem(previousMonthProp, null);
        ItemStack currentMonthItem = createItem(currentMonthProp, null);
        if(checkToggled(nextMonthProp)){
            // The slot comes from the switch item's config and is used as is.
            inventory.setItem((int)calendarConfig.getSwitchItem("nextMonth").get(ItemProperties.SLOT), nextMonthItem);
        }
        if(checkToggled(previousMonthProp)){
            inventory.setItem((int)calendarConfig.getSwitchItem("previousMonth").get(ItemProperties.SLOT), previousMonthItem);
        }
        if(checkToggled(currentMonthProp)){
            inventory.setItem((int)calendarConfig.getSwitchItem("currentMonth").get(ItemProperties.SLOT), currentMonthItem);
        }

        // Single items are stored under their switch names, and weeks and days hold lists in the
        // order they were placed, row by row.
        calendarInvItems.put("nextMonth", nextMonthItem);
        calendarInvItems.put("previousMonth", previousMonthItem);
        calendarInvItems.put("currentMonth", currentMonthItem);
        calendarInvItems.put("weeks", calendarWeekItems);
        calendarInvItems.put("days", calendarDayItems);
        Storage storage;
        // An existing Storage is reused and removed before being re-added with the new inventory,
        // so the player keeps a single entry.
        if(main.getStorage(player) == null) {
            storage = new Storage(player);
        }else{
            storage = main.getStorage(player);
            main.removeStorage(player);
        }
        storage.setCalendarInventory(inventory);
        storage.setCalendarInventoryItems(calendarInvItems);
        main.addStorage(player,storage);
        return  inventory;
    }

    /**
     * This method will calculate the slot of an item in the inventory by using the passed row and column number
     * @param row   row number
     * @param column column number
     * @return returns the slot of an item based on row and column number
     */
    private int calcSlot( int row, int column ){
        // Example: row 2, column 3 gives 2 * 9 + 3 = 21.
        int slot = (row * 9 ) + column;
        return slot;
    }

    /**
     * This method will calculate the inventory size needed for the month of the given time.
     * @param time current time of the given player
     * @return returns the size of the inventory based on the time.
     */

    private int calcInventorySize( ArrayList<Long> time ){
        ArrayList<Integer> daysPerMonthList = this.calendarConfig.getDaysPerMonth();

        int month = Math.toIntExact(time.get(6));
        long daysThisMonth = daysPerMonthList.get(month);

        // Example: with zero day 1, 30 days and 7 days per week, weekDays takes 1, 8, 15, 22 and
        // 29, giving 5 rows or 45 slots; with zero day 0 it takes 0, 7, 14, 21 and 28, also giving
        // 45.
        long slots = 0;
        for(long weekDays = this.calendarConfig.getZero("day");
            weekDays <= daysThisMonth;
            weekDays += Math.min(this.calendarConfig.getDateData("daysPerWeek"), 7) ){
            slots += 9;
        }
        return (int)slots;
    }

    /**
     * This method will check whether the given day is the current day of the player's world.
     * @param player player object, on whom time the day will be calculated
     * @param checkDate   date that will be checked
     * @param day date to check the current date against
     * @return returns true if the date is today, otherwise false.
     */

    private boolean checkToday(Player player, ArrayList<Long> checkDate, long day ){
        boolean isToday = false;
        // Converts the world's full time into the same date-list layout as checkDate.
        ArrayList<Long> date = main.getTimeCalculator().getTime(player.getWorld().getFullTime());
        // Turns the displayed day back into a zero-based day before comparing; only day, month and
        // year are compared, and week is ignored.
        day -= this.calendarConfig.getZero("day");
        if(date.get(4).equals(day)){
            if(date.get(6).equals(checkDate.get(6))){
                if(date.get(7).equals(checkDate.get(7))){
                    isToday = true;
                }
            }
        }
        return isToday;
    }

    private boolean checkToggled(HashMap item){
        // Unboxes the TOGGLE entry, so the entry must be present in the map.
        return(Boolean)item.get(ItemProperties.TOGGLE);
    }

    String replaceVars(String message,long Day, long Week, long Month, long Year){
        // Stays at -999 when no era range contains the year, and becomes a 1-based era index
        // otherwise.
        int Era = -999;
        ArrayList<Integer> eraBegin = calendarConfig.getEraBegin();
        ArrayList<Integer> eraEnd = calendarConfig.getEraEnd();
        // If ranges overlap, the last matching range wins.
        for(int i = 1; i <= eraBegin.size(); i++ ) {
            if (Year >= eraBegin.get(i-1) && Year <= eraEnd.get(i-1)) {
                Era = i;
            }
        }
        // reduce the day to its position within the week
        long weekDay;
        // Repeatedly subtracts the week length until the day fits inside one week. Example: with 7
        // days per week, Day 17 becomes 10 and then 3.
        for(weekDay = Day;
            weekDay > calendarConfig.getDateData("daysPerWeek");
            weekDay -= calendarConfig.getDateData("daysPerWeek") ){
        }

        ArrayList<String> monthNames = this.calendarConfig.getMonthNames();
        ArrayList<String> dayNames = this.calendarConfig.getDayNames();
        ArrayList<String> eraNames = this.calendarConfig.getEraNames();
        // Values are inserted through replaceAll, and %day% does not match inside %dayName%
        // because the next character differs.
        message = message.replaceAll("%day%", String.valueOf(Day))
                .replaceAll("%week%", String.valueOf(Week))
                .replaceAll("%month%", String.valueOf(Month))
                .replaceAll("%year%", String.valueOf(Year))
                .replaceAll("%era%", String.valueOf(Era))
                .replaceAll("%monthName%", monthNames.get((int)(Month - calendarConfig.getZero("month"))))
                .replaceAll("%dayName%", dayNames.get((int)(weekDay - calendarConfig.getZero("day"))));

        // Era is either the negative sentinel or at least 1, so this check separates found from
        // not found.
        if( Era >= 0 ){
            message = message.replaceAll("%eraName%", eraNames.get(Era - 1));
        }else{
            message = message.replaceAll("%eraName%", "");
        }
        return message;
    }

    /**
     * Returns a four-element list holding material, name, sub ID as a Short, and lore lines,
     * chosen by which owners have appointments on the date.
     */
    private ArrayList checkAppointment(Player player, ArrayList<Long> date, boolean currentDay){

        UUID pUUID = player.getUniqueId();
        // A fixed UUID whose appointments use the public prefix and suffix and the server item,
        // while the player's own UUID uses the private ones.
        UUID sUUID = UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");

        ArrayList itemProp = new ArrayList<>();
        Material itemMat;
        String itemName;
        int itemSubID;
        ArrayList<String> itemLore = new ArrayList<>();

        // When appointments are turned off, only the plain current-day or other-day item is
        // produced.
        if(appointmentConfig.isAppointments()) {
            HashMap privateAppointmentsProp = (HashMap) appointmentConfig.getAppointmentManagerProp().get("privateAppointmentListItem");
            HashMap publicAppointmentsProp = (HashMap) appointmentConfig.getAppointmentManagerProp().get("publicAppointmentListItem");

            String privatePrefix = (String) privateAppointmentsProp.get(ItemProperties.PREFIX);
            String privateSufix = (String) privateAppointmentsProp.get(ItemProperties.SUFIX);

            String publicPrefix = (String) publicAppointmentsProp.get(ItemProperties.PREFIX);
            String publicSufix = (String) publicAppointmentsProp.get(ItemProperties.SUFIX);

            HashMap playerAndServerAppointmentItem = (HashMap) appointmentConfig.getCalendarProp().get("playerAndServerAppointmentItem");
            HashMap playerAppointmentItem = (HashMap) appointmentConfig.getCalendarProp().get("playerAppointmentItem");
            HashMap serverAppointmentItem = (HashMap) appointmentConfig.getCalendarProp().get("serverAppointmentItem");

            // When both owners have appointments, the combined item is used, and the public lines
            // are listed before the private ones.
            if (appointmentDataConfig.hasAppointment(date, pUUID, true) && appointmentDataConfig.hasAppointment(date, sUUID, true)) {

                itemMat = (Material) playerAndServerAppointmentItem.get(ItemProperties.MATERIAL);
                itemName = (String) playerAndServerAppointmentItem.get(ItemProperties.NAME);
                itemSubID = (int)playerAndServerAppointmentItem.get(ItemProperties.ID);
                ArrayList<ArrayList<String>> publicAppointmentLoreList = appointmentDataConfig.getAppointmentLoresFromDate(date, sUUID, true);
                for (ArrayList<String> publicAppointmentLore : publicAppointmentLoreList) {
                    // An entry marked as deleted adds no lore line, but the item type has already
                    // been chosen by hasAppointment.
                    if(checkDeleted(publicAppointmentLore)){
                        continue;
                    }
                    // Each lore line is built from the entry's first element, wrapped in the
                    // configured prefix and suffix.
                    String header = concat(publicPrefix, publicAppointmentLore.get(0), publicSufix);
                    itemLore.add(header);
                }
                ArrayList<ArrayList<String>> appointmentLoreList = appointmentDataConfig.getAppointmentLoresFromDate(date, pUUID, true);
                for (ArrayList<String> appointmentLore : appointmentLoreList) {
                    if(checkDeleted(appointmentLore)){
                        continue;
                    }
                    String header = concat(privatePrefix, appointmentLore.get(0), privateSufix);
                    itemLore.add(header);
                }

            } else if (appointmentDataConfig.hasAppointment(date, pUUID, true)) {
                itemMat = (Material) playerAppointmentItem.get(ItemProperties.MATERIAL);
                itemName = (String) playerAppointmentItem.get(ItemProperties.NAME);
                itemSubID = (int)playerAppointmentItem.get(ItemProperties.ID);
                ArrayList<ArrayList<String>> appointmentLoreList = appointmentDataConfig.getAppointmentLoresFromDate(date, pUUID, true);
                for (ArrayList<String> appointmentLore : appointmentLoreList) {
                    if(checkDeleted(appointmentLore)){
                        continue;
                    }
                    String header = concat(privatePrefix, appointmentLore.get(0), privateSufix);
                    itemLore.add(header);
                }

            } else if (appointmentDataConfig.hasAppointment(date, sUUID, true)) {
                itemMat = (Material) serverAppointmentItem.get(ItemProperties.MATERIAL);
                itemName = (String) serverAppointmentItem.get(ItemProperties.NAME);
                itemSubID = (int)serverAppointmentItem.get(ItemProperties.ID);
                ArrayList<ArrayList<String>> publicAppointmentLoreList = appointmentDataConfig.getAppointmentLoresFromDate(date, sUUID, true);
                for (ArrayList<String> publicAppointmentLore : publicAppointmentLoreList) {
                    if(checkDeleted(publicAppointmentLore)){
                        continue;
                    }
                    String header = concat(publicPrefix, publicAppointmentLore.get(0), publicSufix);
                    itemLore.add(header);
                }
            } else if(currentDay) {
                itemMat = this.calendarConfig.getItemMaterial("currentDay");
                itemName = this.calendarConfig.getGUIText("currentDayName");
                itemSubID = this.calendarConfig.getItemSubID("currentDay");
                itemLore = new ArrayList<>();
            } else {
                itemMat = this.calendarConfig.getItemMaterial("otherDays");
                itemName = this.calendarConfig.getGUIText("otherDaysName");
                itemSubID = this.calendarConfig.getItemSubID("otherDays");
                itemLore = new ArrayList<>();
            }

        } else if(currentDay){
            itemMat = calendarConfig.getItemMaterial("currentDay");
            itemName = this.calendarConfig.getGUIText("currentDayName");
            itemSubID = this.calendarConfig.getItemSubID("currentDay");
            itemLore = new ArrayList<>();
        }else{
            itemMat = calendarConfig.getItemMaterial("otherDays");
            itemName = this.calendarConfig.getGUIText("otherDaysName");
            itemSubID = this.calendarConfig.getItemSubID("otherDays");
            itemLore = new ArrayList<>();

        }

        itemProp.add(itemMat);
        itemProp.add(itemName);
        // Stored as a Short so the caller's (short) cast on index 2 works.
        itemProp.add((short)itemSubID);
        itemProp.add(itemLore);
        return itemProp;
    }

    /**
     * Used for the switch items, with the amount fixed at 1 and the lore passed through unchanged
     * (null from createCalendarUI).
     */
    ItemStack createItem(HashMap itemProperties,  ArrayList<String> lore){
        Material material = (Material) itemProperties.get(ItemProperties.MATERIAL);
        int id = (int)itemProperties.get(ItemProperties.ID);
        int amount = 1;
        String name = (String) itemProperties.get(ItemProperties.NAME);
        ItemStack item = new ItemCreator( material,name, amount, (short)id, lore).getItem();
        return item;
    }

    /**
     * The first lore element marks a removed entry, so an empty list throws
     * IndexOutOfBoundsException here.
     */
    boolean checkDeleted(ArrayList<String> lore){
        if(lore.get(0).equals("deleted")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * StringBuilder appends a null argument as the text "null".
     */
    private String concat(String arg1, String arg2, String arg3){
        return new StringBuilder().append(arg1).append(arg2).append(arg3).toString();
    }
}
