/*
 * Loads appointments.yml from the plugin's Configs folder, copying the bundled default there first
 * if it is missing, and turns its settings into per-GUI HashMaps and message strings. The
 * constructor only loads the YAML, so reader() must run afterwards before any getter returns
 * filled maps. reader() builds one property map per item with getItemProp, merges each into a
 * field map and nests those under a GUI map, so the GUI maps hold the item maps by reference.
 * reloadConfig replaces most of these maps, reloads the file and runs reader() again; strings pass
 * through getString, which turns '&' colour codes into section-sign codes.
 */
package configReader;

import ValteLin.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import utils.InventoryProperties;
import utils.ItemProperties;

public class AppointmentConfig implements Config{
	/**
	 * Set by loadConfig and reused by saveConfig, so a save always writes back to the file that
	 * was loaded.
	 */
	File configFile;
    FileConfiguration config = new YamlConfiguration();
	
	/**
	 * Top-level "appointments" switch; reads as false when the key is absent, since Bukkit's
	 * getBoolean defaults to false.
	 */
	boolean appointments;
	
	public AppointmentConfig(){
		loadConfig();
	}
	
	/**
	 * Filled only by reader(): it gets the header plus the five item maps below, keyed by plain
	 * strings.
	 */
	HashMap appointmentManagerGui = new HashMap();
	String appointmentManagerName;
	HashMap appointmentManagerBackToCalendarItem = new HashMap();
	HashMap addPrivateAppointmentItem = new HashMap();
	HashMap addPublicAppointmentItem = new HashMap();
	HashMap privateAppointmentListItem = new HashMap();
	HashMap publicAppointmentListItem = new HashMap();
	
	HashMap addAppointmentGui = new HashMap();
	String addAppointmentName;
	int addAppointmentSize;
	HashMap addAppointmentBackToCalendarItem = new HashMap();
	HashMap setAppointmentNameItem = new HashMap();
	HashMap appointmentDateItem = new HashMap();
	HashMap confirmAppointmentItem = new HashMap();
	
	HashMap removeAppointmentGui = new HashMap();
	String removeAppointmentName;
	int removeAppointmentSize;
	HashMap removeappointmentBackToCalendarItem = new HashMap();
	HashMap removeAppointmentItem = new HashMap();
	
	HashMap calendarGUI = new HashMap();
	HashMap playerAndServerAppointmentItem = new HashMap();
	HashMap playerAppointmentItem = new HashMap();
	HashMap serverAppointmentItem = new HashMap();
	
	String setAppointmentNameMessage;
	String setappointmentNameTimeExpired;
	
	boolean expiredAppointmentsDisplay;
	String expiredAppointmentsMessage;
	String expiredAppointmentsList;
	
	boolean pendingAppointmentsDisplay;
	String pendingAppointmentsMessage;
	String pendingAppointmentsList;
	
	@Override
	public void reader() {
		appointments = getBoolean("appointments");
		
		//All inventory config
		String defaultPath = "Items.appointmentManagerGUI.";
		appointmentManagerName = getString(defaultPath + "inventoryHeader");
		
		String path = defaultPath + "backToCalendar.";
		// getItemProp returns a new map each call; putAll copies its entries into this field map,
		// which the GUI map then holds by reference.
		appointmentManagerBackToCalendarItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "addPrivateAppointment.";
		addPrivateAppointmentItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "addPublicAppointment.";
		addPublicAppointmentItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "appointmentsList.private.";
		// Passing true makes getItemProp store name.headerPrefix and name.headerSufix in place of
		// a single name.
		privateAppointmentListItem.putAll(getItemProp(path, true));
		
		path = defaultPath + "appointmentsList.public.";
		publicAppointmentListItem.putAll(getItemProp(path, true));
		
		// This map keys its header with the literal "header" rather than
		// InventoryProperties.HEADER and has no size entry, so code reading it must use that
		// literal key.
		appointmentManagerGui.put("header", appointmentManagerName);
		appointmentManagerGui.put("backToCalendarItem", appointmentManagerBackToCalendarItem);
		appointmentManagerGui.put("addPrivateAppointmentItem", addPrivateAppointmentItem);
		appointmentManagerGui.put("addPublicAppointmentItem", addPublicAppointmentItem);
		appointmentManagerGui.put("privateAppointmentListItem", privateAppointmentListItem);
		appointmentManagerGui.put("publicAppointmentListItem", publicAppointmentListItem);
		
		defaultPath = "Items.addAppointmentGUI.";
		addAppointmentName = getString(defaultPath + "inventoryHeader");
		// getInt yields 0 when inventorySize is missing.
		addAppointmentSize = getInt(defaultPath + "inventorySize");
		
		path = defaultPath + "backToCalendar.";
		addAppointmentBackToCalendarItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "setAppointmentName.";
		setAppointmentNameItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "appointmentDate.";
		appointmentDateItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "confirmAppointment.";
		confirmAppointmentItem.putAll(getItemProp(path, false));
		
		addAppointmentGui.put(InventoryProperties.HEADER, addAppointmentName);
		addAppointmentGui.put(InventoryProperties.SIZE, addAppointmentSize);
		addAppointmentGui.put("backToCalendarItem", addAppointmentBackToCalendarItem);
		addAppointmentGui.put("setAppointmentNameItem", setAppointmentNameItem);
		addAppointmentGui.put("appointmentDateItem", appointmentDateItem);
		addAppointmentGui.put("confirmAppointmentItem", confirmAppointmentItem);
		
		defaultPath = "Items.removeAppointmentGUI.";
		removeAppointmentName = getString(defaultPath + "inventoryHeader");
		removeAppointmentSize = getInt(defaultPath + "inventorySize");
		
		path = defaultPath + "removeAppointment.";
		removeAppointmentItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "backToCalendar.";
		removeappointmentBackToCalendarItem.putAll(getItemProp(path, false));
		
		removeAppointmentGui.put(InventoryProperties.HEADER, removeAppointmentName);
		removeAppointmentGui.put(InventoryProperties.SIZE, removeAppointmentSize);
		removeAppointmentGui.put("removeAppointmentItem", removeAppointmentItem);
		removeAppointmentGui.put("backToCalendarItem", removeappointmentBackToCalendarItem);
		
		//Calendar config
		defaultPath = "Items.calendarGUI.appointmentDayItems.";
		// The calendar map gets only these three day-item maps, with no header or size.
		path = defaultPath + "playerAndServerAppointment.";
		playerAndServerAppointmentItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "playerAppointment.";
		playerAppointmentItem.putAll(getItemProp(path, false));
		
		path = defaultPath + "serverAppointment.";
		serverAppointmentItem.putAll(getItemProp(path, false));
		
		calendarGUI.put("playerAndServerAppointmentItem", playerAndServerAppointmentItem);
		calendarGUI.put("playerAppointmentItem", playerAppointmentItem);
		calendarGUI.put("serverAppointmentItem", serverAppointmentItem);
		
		//Messages
		defaultPath = "Texts.";
		
		//Set Appointment Name messages
		path = defaultPath + "setAppointmentName.";
		// Messages are stored already colour-translated, or as null when the key is absent.
		setAppointmentNameMessage = getString(path + "message");
		setappointmentNameTimeExpired = getString(path + "timeExpired");
		
		//Expired Appointments messages
		path = defaultPath + "expiredAppointments.";
		expiredAppointmentsDisplay = getBoolean(path + "toggle");
		expiredAppointmentsMessage = getString(path + "message");
		expiredAppointmentsList = getString(path + "list");
		
		//Pending Appointments messages
		path = defaultPath + "pendingAppointments.";
		pendingAppointmentsDisplay = getBoolean(path + "toggle");
		pendingAppointmentsMessage = getString(path + "message");
		pendingAppointmentsList = getString(path + "list");
	}
	
	/**
	 * Maps a fixed message name to the text read by reader(); for example
	 * "expiredAppointmentsList" returns the translated value of Texts.expiredAppointments.list.
	 */
	public String getMessage(String neededMessage){
		String message = null;
		switch(neededMessage){
			case "setAppointmentName":
				message = setAppointmentNameMessage;
				break;
			case "setAppointmentNameTimeExpired":
				message = setappointmentNameTimeExpired;
				break;
			case "expiredAppointmentsMessage":
				message = expiredAppointmentsMessage;
				break;
			case "expiredAppointmentsList":
				message = expiredAppointmentsList;
				break;
			case "pendingAppointmentsMessage":
				message = pendingAppointmentsMessage;
				break;
			case "pendingAppointmentsList":
				message = pendingAppointmentsList;
				break;
			default:
				// An unknown name is only logged; message stays null and the caller receives null.
				System.out.println("[TheTime] Error in getMessage! Caused by" + neededMessage);
				break;
		}
		
		return message;
	}
	
	public boolean displayExpiredAppointments(){
		return expiredAppointmentsDisplay;
	}
	
	public boolean displayPendingAppointments(){
		return pendingAppointmentsDisplay;
	}
	
	public boolean isAppointments() {
		return appointments;
	}
	
	public HashMap getAppointmentManagerProp(){
		return appointmentManagerGui;
	}
	
	public HashMap getAddAppointmentProp(){
		return addAppointmentGui;
	}
	
	public HashMap getRemoveappointmentProp(){
		return removeAppointmentGui;
	}
	
	public HashMap getCalendarProp(){
		return calendarGUI;
	}
	
	/**
	 * Builds one item's property map from the keys under path, which must end with a dot, e.g.
	 * "Items.addAppointmentGUI.confirmAppointment." plus "material".
	 */
	private HashMap getItemProp(String path, boolean formatName){
		HashMap itemProp = new HashMap();
		// The material string is used exactly as written and without colour translation;
		// Enum.valueOf throws IllegalArgumentException if it matches no Material constant and
		// NullPointerException if the key is missing, which aborts reader().
		itemProp.put(ItemProperties.MATERIAL, Material.valueOf(config.getString(path + "material")));
		// subID and slot fall back to 0 when absent.
		itemProp.put(ItemProperties.ID, getInt(path + "subID"));
		itemProp.put(ItemProperties.SLOT, getInt(path + "slot"));
		
		if(formatName){
			itemProp.put(ItemProperties.PREFIX, getString(path + "name.headerPrefix"));
			itemProp.put(ItemProperties.SUFIX, getString(path + "name.headerSufix"));
		}else{
			itemProp.put(ItemProperties.NAME, getString(path + "name"));
		}
		
		return itemProp;
	}

	@Override
	public void loadConfig() {
		// The folder is created before saveResource so the copied default has somewhere to go.
		File configFolder = new File(main.instance.getDataFolder(), "Configs");
	    configFile = new File(configFolder, "appointments.yml");
	    if (!configFile.exists()) {
	      configFile.getParentFile().mkdirs();
	      // false means an existing file is never overwritten; this path runs only when the file
	      // is missing.
	      main.instance.saveResource("Configs/appointments.yml", false);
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
	    // Defaults are copied into the loaded YAML and saved back, so keys missing from the user's
	    // file get written to it.
	    config.options().copyDefaults(true);
	    config.options().copyHeader(true);
	    saveConfig();
	}

	@Override
	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reloadConfig() {
		// Fresh maps are needed because reader() merges with putAll, so reusing the old ones would
		// keep keys from the previous load; maps already handed out by getters keep their old
		// contents.
		appointmentManagerGui = new HashMap();
		appointmentManagerBackToCalendarItem = new HashMap();
		addPrivateAppointmentItem = new HashMap();
		addPublicAppointmentItem = new HashMap();
		privateAppointmentListItem = new HashMap();
		publicAppointmentListItem = new HashMap();
		
		addAppointmentGui = new HashMap();
		setAppointmentNameItem = new HashMap();
		appointmentDateItem = new HashMap();
		confirmAppointmentItem = new HashMap();
		
		addAppointmentBackToCalendarItem = new HashMap();
		
		removeAppointmentGui = new HashMap();
		removeappointmentBackToCalendarItem = new HashMap();
		removeAppointmentItem = new HashMap();
		
		loadConfig();
		// reader() runs on the instance held by main, after the file is reloaded, so the maps are
		// filled from the new contents.
		main.getAppointmentConfig().reader();
	}

	@Override
	public Integer getInt(String path) {
		return config.getInt(path);
	}

	@Override
	public String getString(String path) {
		// The null check is needed because translateAlternateColorCodes cannot take a null string;
		// a missing key simply returns null.
		if(config.getString(path) != null){
			return ChatColor.translateAlternateColorCodes('&', config.getString(path));
		}else{
			return config.getString(path);
		}
	}

	@Override
	public Boolean getBoolean(String path) {
		return config.getBoolean(path);
	}
}
