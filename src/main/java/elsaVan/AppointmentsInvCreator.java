/*
 * Builds the three chest inventories of the appointment flow: the manager for a clicked day, the
 * add inventory for a date, and the remove inventory for a clicked appointment. Each builder
 * collects items into a slot-to-item map through placeItem or placeAppointments, then turns that
 * map into an inventory with createInventory. It saves the inventory and a map of its items by
 * role in the player's Storage. The manager sizes itself to its highest used slot. The other two
 * take their size and header from the appointment config.
 */
package elsaVan;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.AppointmentsData;
import configReader.CalendarConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.InventoryProperties;
import utils.ItemCreator;
import utils.ItemProperties;
import utils.Storage;

public class AppointmentsInvCreator {
    CalendarConfig calendarConfig = main.getCalendarConfig();
    AppointmentConfig appointmentConfig = main.getAppointmentConfig();
    AppointmentsData appointmentDataConfig = main.getAppointmentDataConfig();
    CalendarInvCreator calendarInvCreator = main.getCalendarInvCreator();

    /**
     * Owner id under which public appointments are listed. It is passed to placeAppointments in
     * place of a player's id.
     */
    UUID sUUID = UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");

    /**
     * Creates the appointment manager of the clicked day: back, add private, add public and the day's appointments.
     * @param date the calendar's date
     * @param clickedDay the clicked day, zero-point included
     */
    public Inventory createAppointmentsManagerUI(Player player, ArrayList<Long> date, int clickedDay){
        HashMap managerProp = appointmentConfig.getAppointmentManagerProp();
        // Works on a copy so the caller's calendar date stays unchanged. Index 4 holds the day.
        // Subtracting the day zero-point turns the clicked day into the stored form: with a
        // zero-point of 1, a click on day 4 becomes 3.
        ArrayList<Long> oDate = new ArrayList<>();
        oDate.addAll(date);
        oDate.set(4, (long)clickedDay - this.calendarConfig.getZero("day"));

        HashMap<Integer, ItemStack> slots = new HashMap<>();
        HashMap<String, Object> managerInvItems = new HashMap<>();
        managerInvItems.put("date", date);
        managerInvItems.put("oDate", oDate);
        // Order matters: each placement writes into the same slot map. An item placed later on an
        // already used slot replaces the earlier one in the inventory. In that case the role map
        // still holds the replaced item. The public list is placed last and so wins over the
        // private list.
        managerInvItems.put("back", placeItem(slots, (HashMap) managerProp.get("backToCalendarItem")));
        managerInvItems.put("addPrivateAppointment", placeItem(slots, (HashMap) managerProp.get("addPrivateAppointmentItem")));
        managerInvItems.put("addPublicAppointment", placeItem(slots, (HashMap) managerProp.get("addPublicAppointmentItem")));
        managerInvItems.put("playerAppointmentItems",
                placeAppointments(slots, (HashMap) managerProp.get("privateAppointmentListItem"), oDate, player.getUniqueId()));
        managerInvItems.put("serverAppointmentItems",
                placeAppointments(slots, (HashMap) managerProp.get("publicAppointmentListItem"), oDate, sUUID));

        // the smallest multiple of 9 that holds every placed slot
        int size = 0;
        // Rounds each slot up to a whole row of 9 and keeps the largest. Slot 4 gives 9, slot 53
        // gives (5 + 1) * 9 = 54. With no placed items the size stays 0.
        for(int slot : slots.keySet()){
            size = Math.max(size, (slot / 9 + 1) * 9);
        }
        Inventory inventory = createInventory(size, (String) managerProp.get("header"), slots);

        Storage storage = main.getStorage(player);
        storage.setAppointmentInventory(inventory);
        storage.setAppointmentInventoryItems(managerInvItems);
        return inventory;
    }

    /**
     * Creates the inventory that adds an appointment on the given date: back, set name, the date and confirm.
     * @param oDate the appointment's date, without zero-points
     */
    public Inventory createAddAppoitnmentUI(Player player, ArrayList<Long> oDate){
        HashMap addProp = appointmentConfig.getAddAppointmentProp();
        // A shallow copy, so putting the filled-in name below does not change the map held by the
        // config.
        HashMap dateProp = new HashMap((HashMap) addProp.get("appointmentDateItem"));
        // Adds the zero-points to a copy of the date for display. Indices 4 to 7 are day, week,
        // month and year, and they fill the name's variables.
        ArrayList<Long> zeroDate = main.getTimeCalculator().addZero(new ArrayList<>(oDate));
        dateProp.put(ItemProperties.NAME, calendarInvCreator.replaceVars((String) dateProp.get(ItemProperties.NAME),
                zeroDate.get(4), zeroDate.get(5), zeroDate.get(6), zeroDate.get(7)));

        HashMap<Integer, ItemStack> slots = new HashMap<>();
        HashMap<String, Object> addInvItems = new HashMap<>();
        addInvItems.put("date", oDate);
        addInvItems.put("back", placeItem(slots, (HashMap) addProp.get("backToCalendarItem")));
        addInvItems.put("setName", placeItem(slots, (HashMap) addProp.get("setAppointmentNameItem")));
        // Shown only: the date item gets no role in the stored map.
        placeItem(slots, dateProp);
        addInvItems.put("confirmAppointment", placeItem(slots, (HashMap) addProp.get("confirmAppointmentItem")));
        Inventory inventory = createInventory((int) addProp.get(InventoryProperties.SIZE),
                (String) addProp.get(InventoryProperties.HEADER), slots);

        Storage storage = main.getStorage(player);
        storage.setAddAppointmentInventory(inventory);
        storage.setAddAppointmentInventoryItems(addInvItems);
        return inventory;
    }

    /**
     * Creates the inventory that removes the clicked appointment: remove and back.
     * @param item the clicked appointment item
     * @param oDate the appointment's date, without zero-points
     */
    public Inventory createChangeAppointmentUI(Player player, ItemStack item, ArrayList<Long> oDate, int index){
        HashMap removeProp = appointmentConfig.getRemoveappointmentProp();

        HashMap<Integer, ItemStack> slots = new HashMap<>();
        HashMap<String, Object> changeInvItems = new HashMap<>();
        changeInvItems.put("remove", placeItem(slots, (HashMap) removeProp.get("removeAppointmentItem")));
        changeInvItems.put("back", placeItem(slots, (HashMap) removeProp.get("backToCalendarItem")));
        // The date and the clicked item are stored next to the buttons, so the saved map records
        // which appointment this inventory is about.
        changeInvItems.put("date", oDate);
        changeInvItems.put("item", item);
        Inventory inventory = createInventory((int) removeProp.get(InventoryProperties.SIZE),
                (String) removeProp.get(InventoryProperties.HEADER), slots);

        Storage storage = main.getStorage(player);
        storage.setChangeAppointmentInventory(inventory);
        storage.setChangeAppointmentInventoryItems(changeInvItems);
        return inventory;
    }

    /**
     * Builds the item from its properties and puts it at the slot those properties name. It
     * returns the item so the caller can record it by role.
     */
    private ItemStack placeItem(HashMap<Integer, ItemStack> slots, HashMap itemProperties){
        ItemStack item = calendarInvCreator.createItem(itemProperties, null);
        slots.put((int) itemProperties.get(ItemProperties.SLOT), item);
        return item;
    }

    /**
     * Places one item for each appointment of the owner on that date that is not deleted, from the list item's slot
     * onward: named prefix + first line + suffix, with the other lines as lore.
     */
    private ArrayList<ItemStack> placeAppointments(HashMap<Integer, ItemStack> slots, HashMap listProp, ArrayList<Long> oDate, UUID uuid){
        ArrayList<ItemStack> appointmentItems = new ArrayList<>();
        // Appointments take consecutive slots, starting at the list item's configured slot.
        int slot = (int) listProp.get(ItemProperties.SLOT);
        for(ArrayList<String> appointmentLore : appointmentDataConfig.getAppointmentLoresFromDate(oDate, uuid, true)){
            // A deleted appointment is skipped without using a slot, so the remaining ones stay
            // packed together.
            if(calendarInvCreator.checkDeleted(appointmentLore)){
                continue;
            }
            // If the list starts at slot 27, at most 27 items fit, in slots 27 to 53. Any further
            // appointments are left out.
            if(slot >= 54){ // the largest chest
                break;
            }
            String name = listProp.get(ItemProperties.PREFIX) + appointmentLore.get(0) + listProp.get(ItemProperties.SUFIX);
            ItemStack item = new ItemCreator((Material) listProp.get(ItemProperties.MATERIAL), name, 1,
                    (short) (int) listProp.get(ItemProperties.ID),
                    new ArrayList<>(appointmentLore.subList(1, appointmentLore.size()))).getItem();
            // Post-increment: this item takes the current slot, and the next one goes one slot
            // further.
            slots.put(slot++, item);
            appointmentItems.add(item);
        }
        return appointmentItems;
    }

    private Inventory createInventory(int size, String header, HashMap<Integer, ItemStack> slots){
        Inventory inventory = Bukkit.getServer().createInventory(null, size, header);
        // Each key is a distinct slot, so the HashMap's iteration order does not change the
        // result.
        for(Map.Entry<Integer, ItemStack> slot : slots.entrySet()){
            inventory.setItem(slot.getKey(), slot.getValue());
        }
        return inventory;
    }
}
