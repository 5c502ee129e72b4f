/*
 * Exposes the plugin's shared calculator, inventory builders and configuration objects to other
 * code through static getters, copying each reference from main once.
 */
package JallaLio;

import ValteLin.main;

import configReader.AppointmentsData;
import configReader.CalendarConfig;

import elsaVan.AppointmentsInvCreator;
import elsaVan.CalendarInvCreator;

import timeCalculator.TimeCalculator;

// Simple API class to get some classes from the Calendar plugin
public class Calendar {

	/**
	 * These static fields are filled only once, when this class is first initialised, so it must
	 * first be used after main.onEnable has created the objects; earlier use leaves them null for
	 * good.
	 */
	static TimeCalculator timeCalculator = main.getTimeCalculator();
	static CalendarInvCreator calendarInvCreator = main.getCalendarInvCreator();
	static AppointmentsInvCreator appointmentsInvCreator = main.getAppointmentInvCreator();
	static CalendarConfig calendarConfig = main.getCalendarConfig();
	static AppointmentsData appointmentDataConfig = main.getAppointmentDataConfig();

	public static TimeCalculator getTimeCalculator() {
		return timeCalculator;
	}
	public static CalendarInvCreator getGuiCreator() {
		return calendarInvCreator;
	}
	public static AppointmentsInvCreator getAppointmentsInvCreator() {
		return appointmentsInvCreator;
	}
	public static CalendarConfig getCalendarConfig() {
		return calendarConfig;
	}
	public static AppointmentsData getAppointmentsConfig() {
		return appointmentDataConfig;
	}


}
