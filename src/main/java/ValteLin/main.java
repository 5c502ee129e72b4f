/*
 * Bukkit plugin entry point that builds the configuration objects, reads them, then creates the
 * calculator and inventory builders, and registers listeners and the command executor. Everything
 * is kept in static fields so other classes reach it through the static getters, which return null
 * until onEnable has run. It also holds a per-player Storage map that the rest of the plugin
 * shares.
 */
package ValteLin;

import commands.CommandCaller;

import configReader.AppointmentConfig;
import configReader.AppointmentsData;
import configReader.CalendarConfig;
import configReader.CommandConfig;

import elsaVan.AppointmentsInvCreator;
import elsaVan.CalendarInvCreator;

import inventoryListener.CloseInventoryListener;
import inventoryListener.InventoryEventCaller;

import java.util.HashMap;
import java.util.Map;

import openListener.ChatListener;
import openListener.OnPlayerJoin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import timeCalculator.TimeCalculator;

import utils.Storage;

public class main extends JavaPlugin {

	// Define plugin instance
	public static main instance;
	// Define the storage map
	static Map<Player, Storage> storageMap = new HashMap<Player, Storage>();

	// Define Configuration objects
	static CalendarConfig calendarConfig;
	static CommandConfig commandConfig;
	static AppointmentConfig appointmentConfig;
	static AppointmentsData appointmentDataConfig;

	// Define other objects
	static TimeCalculator timeCalc;
	static CalendarInvCreator calendarInvCreator;
	static AppointmentsInvCreator appointmentInvCreator;

	// Define the plugin command prefix
	public static String plugTag = "{§4§lTheTime§f} ";

	@Override
	public void onEnable() {
		// Assigned first, so instance is already non-null for every later step of enabling.
		instance = this;

		// Initialise Configuration objects
		calendarConfig = new CalendarConfig();
		commandConfig = new CommandConfig();
		appointmentConfig = new AppointmentConfig();
		appointmentDataConfig = new AppointmentsData();

		// Read configurations
		calendarConfig.reader();
		// Reading starts only after all four config objects exist; appointmentDataConfig is
		// constructed here but its reader is not called in this method.
		commandConfig.reader();
		appointmentConfig.reader();

		// Register objects
		registerObjects();

		// Register events
		registerEvents();

		// Register commands
		registerCommands();
	}

	@Override
	public void onDisable() {

	}

	private void registerObjects() {
		timeCalc = new TimeCalculator();
		calendarInvCreator = new CalendarInvCreator();
		appointmentInvCreator = new AppointmentsInvCreator();
	}

	private void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new InventoryEventCaller(), this);
		Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
		Bukkit.getPluginManager().registerEvents(new CloseInventoryListener(), this);
		Bukkit.getPluginManager().registerEvents(new OnPlayerJoin(), this);
	}

	private void registerCommands() {
		CommandCaller caller = new CommandCaller();
		// Bukkit's getCommand returns null for a name not declared in the plugin description, so
		// both names must be listed there; one executor serves both.
		this.getCommand("calendar").setExecutor(caller);
		this.getCommand("TheTime").setExecutor(caller);
	}


	// Methods to handle the storage map
	public static Storage getStorage(Player player) {
		// Returns null when no Storage was added for this player, as HashMap.get does, so callers
		// that use the result need addStorage to have run first.
		return storageMap.get(player);
	}

	/**
	 * A second Storage for the same player replaces the first.
	 */
	public static void addStorage(Player player, Storage storage) {
		storageMap.put(player, storage);
	}

	/**
	 * Removing a player with no entry does nothing.
	 */
	public static void removeStorage(Player player) {
		storageMap.remove(player);
	}
	
	public static boolean containsStorageKey(Player player) {
		return storageMap.containsKey(player);
	}



	// Getters
	public static CalendarConfig getCalendarConfig() {
		return calendarConfig;
	}

	public static CommandConfig getCommandConfig() {
		return commandConfig;
	}
	
	public static AppointmentConfig getAppointmentConfig() {
		return appointmentConfig;
	}
	
	public static AppointmentsData getAppointmentDataConfig() {
		return appointmentDataConfig;
	}

	public static TimeCalculator getTimeCalculator() {
		return timeCalc;
	}

	public static CalendarInvCreator getCalendarInvCreator() {
		return calendarInvCreator;
	}

	public static AppointmentsInvCreator getAppointmentInvCreator() {
		return appointmentInvCreator;
	}



}
