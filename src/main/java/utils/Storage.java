/*
 * Holds one player's menu session: the calendar date being shown, the date and index of the
 * appointment being worked on, a flag telling the chat listener to capture the next message, the
 * captured text, and the open menu inventories with their item maps. The join and chat listeners
 * write calendarDate after opening the calendar UI. The chat listener reads getChatMessage, clears
 * it, stores the typed text in inputMessage and reopens the add-appointment menu for
 * appointmentDate. allNull reports when none of this session is active.
 */
package utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stores all relevant informations of a player.
 * 
 *
 */
public class Storage {
	
	// Variables
	Player inventoryHolder;
	/**
	 * Date lists follow the layout of TimeCalculator.getTime: index 0 holds the leftover ticks,
	 * then second, minute, hour, day, week, month and year at indexes 1 to 7.
	 */
	ArrayList<Long> calendarDate = new ArrayList<Long>();
	ArrayList<Long> appointmentDate = new ArrayList<Long>();
	int clickedAppointment;
	int appointmentIndex;
	boolean publicAppointment;
	/**
	 * While true, the player's next chat line is cancelled and taken as appointment input instead
	 * of being sent; ChatListener sets it back to false when it uses the line.
	 */
	boolean getChatMessage;
	String inputMessage;
	
	
	
	public ArrayList<Long> getCalendarDate() {
		return calendarDate;
	}
	/**
	 * Keeps the caller's list itself, not a copy, so in-place edits to the same list, such as
	 * TimeCalculator.addMonth, show up here.
	 */
	public void setCalendarDate(ArrayList<Long> calendarDate) {
		this.calendarDate = calendarDate;
	}
	public int getAppointmentIndex() {
		return appointmentIndex;
	}
	public void setAppointmentIndex(int appointmentIndex) {
		this.appointmentIndex = appointmentIndex;
	}
	public boolean isPublicAppointment() {
		return publicAppointment;
	}
	public void setPublicAppointment(boolean publicAppointment) {
		this.publicAppointment = publicAppointment;
	}
	public ArrayList<Long> getAppointmentDate() {
		return appointmentDate;
	}
	public void setAppointmentDate(ArrayList<Long> appointmentDate) {
		this.appointmentDate = appointmentDate;
	}
	public int getClickedAppointment() {
		return clickedAppointment;
	}
	public void setClickedAppointment(int clickedAppointment) {
		this.clickedAppointment = clickedAppointment;
	}
	public boolean isGetChatMessage() {
		return getChatMessage;
	}
	public void setGetChatMessage(boolean getChatMessage) {
		this.getChatMessage = getChatMessage;
	}
	public String getInputMessage() {
		return inputMessage;
	}
	public void setInputMessage(String inputMessage) {
		this.inputMessage = inputMessage;
	}
	public Storage(Player player) {
		inventoryHolder = player;
	}
	//Getter and Setter
	private Inventory calendarInventory;
	private Inventory appointmentInventory;
	private Inventory addAppointmentInventory;
	private Inventory changeAppointmentInventory;
	private HashMap calendarInventoryItems;
	private HashMap appointmentInventoryItems;
	private HashMap addAppointmentInventoryItems;
	private HashMap changeAppointmentInventoryItems;
	
	/**
	 * Returns the same field as getCalendarInventory.
	 */
	public Inventory getCalenndarInventory() {
		return calendarInventory;
	}
	public HashMap getCalendarInventoryItems() {
		return calendarInventoryItems;
	}
	public Player getInventoryHolder() {
		return inventoryHolder;
	}
	public void setInventoryHolder(Player inventoryHolder) {
		this.inventoryHolder = inventoryHolder;
	}
	public Inventory getCalendarInventory() {
		return calendarInventory;
	}
	public void setCalendarInventory(Inventory calendarInventory) {
		this.calendarInventory = calendarInventory;
	}
	public Inventory getAppointmentManagerInventory() {
		return appointmentInventory;
	}
	public void setAppointmentInventory(Inventory appointmentInventory) {
		this.appointmentInventory = appointmentInventory;
	}
	public Inventory getAddAppointmentInventory() {
		return addAppointmentInventory;
	}
	public void setAddAppointmentInventory(Inventory addAppointmentInventory) {
		this.addAppointmentInventory = addAppointmentInventory;
	}
	public Inventory getChangeAppointmentInventory() {
		return changeAppointmentInventory;
	}
	public void setChangeAppointmentInventory(Inventory changeAppointmentInventory) {
		this.changeAppointmentInventory = changeAppointmentInventory;
	}
	public HashMap getAppointmentInventoryItems() {
		return appointmentInventoryItems;
	}
	public void setAppointmentInventoryItems(HashMap appointmentInventoryItems) {
		this.appointmentInventoryItems = appointmentInventoryItems;
	}
	public HashMap getAddAppointmentInventoryItems() {
		return addAppointmentInventoryItems;
	}
	public void setAddAppointmentInventoryItems(HashMap addAppointmentInventoryItems) {
		this.addAppointmentInventoryItems = addAppointmentInventoryItems;
	}
	public HashMap getChangeAppointmentInventoryItems() {
		return changeAppointmentInventoryItems;
	}
	public void setChangeAppointmentInventoryItems(HashMap changeAppointmentInventoryItems) {
		this.changeAppointmentInventoryItems = changeAppointmentInventoryItems;
	}
	public void setCalendarInventoryItems(HashMap calendarInventoryItems) {
		this.calendarInventoryItems = calendarInventoryItems;
	}
	
	/**
	 * True only when all four inventory fields are null and no chat input is awaited; the item
	 * maps, dates and other fields are not checked, so values left in them do not stop it
	 * returning true.
	 */
	public boolean allNull() {
		if(calendarInventory == null &&
				appointmentInventory == null &&
				addAppointmentInventory == null && 
				changeAppointmentInventory == null &&
				getChatMessage == false
				)
		{
			return true;
		}
		return false;
	}
}
