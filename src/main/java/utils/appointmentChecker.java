/*
 * Tells a player which of their appointments have expired and which are still pending, and is
 * called right after join. displayAppointments takes the current world date with the config zeros
 * added, turns each stored path of the player into a date, and sorts it by comparing year, then
 * month, then day. If appointments and the matching display option are enabled in the config, a
 * header with the total count is sent once, then one line per appointment, with placeholders
 * filled by replaceVars. Lore lists equal to the single entry "deleted" are skipped and not
 * counted.
 */
package utils;

import ValteLin.main;

import configReader.AppointmentConfig;
import configReader.CalendarConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

import org.bukkit.entity.Player;

/**
 * Checks for pending & expired appointments of a player and sends a short
 * overview message.
 *
 */
public class appointmentChecker {
	/**
	 * Read once when the class is initialised, so main's configs must already exist by the first
	 * call.
	 */
	static CalendarConfig calendarConfig = main.getCalendarConfig();
	static AppointmentConfig appointmentConfig = main.getAppointmentConfig();
	public static void displayAppointments(Player player) {
		
		//add time zeros
		ArrayList<Long> date = main.getTimeCalculator().addZero(main.getTimeCalculator().getTime(player.getWorld().getFullTime()));
		
		//get possible appointments
		ArrayList<String> datePaths = main.getAppointmentDataConfig().getAppointmentsFromPlayer(player.getUniqueId());
		ArrayList<ArrayList<Long>> expiredDates = new ArrayList<ArrayList<Long>>();
		ArrayList<ArrayList<String>> expiredAppointments = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<Long>> pendingDates = new ArrayList<ArrayList<Long>>();
		ArrayList<ArrayList<String>> pendingAppointments = new ArrayList<ArrayList<String>>();
		// Compared by list equality: an appointment lore that is exactly ["deleted"] is skipped
		// and not counted.
		ArrayList<String> deleted = new ArrayList<String>();
		deleted.add("deleted");
		
		//sort appointments into expired and pending ones
		if(datePaths != null){
			for(String datePath : datePaths) {
				// Month, day and year come from the path; every other field is copied from the
				// current date.
				ArrayList<Long> appointmentDate = datePathToDate(datePath,date);
				// An appointment on today's day, month and year is neither expired nor pending, so
				// it is not shown. For example, with now at day 5, month 2, year 10: 4/2/10 is
				// expired, 5/2/10 is neither, and 6/2/10 is pending.
				if(checkExpiered(appointmentDate,date)) {
					expiredDates.add(appointmentDate);
				}else if(checkPending(appointmentDate,date)) {
					pendingDates.add(appointmentDate);
				}
			}
			if(appointmentConfig.isAppointments()) {
				
				//display expired appointments
				if(appointmentConfig.displayExpiredAppointments() && expiredDates.size()>0) {
					// The header goes out only before the first appointment that is not deleted,
					// so if every appointment is deleted nothing is sent.
					boolean sendPreMessage = true;
					for(ArrayList<Long> expiredDate : expiredDates) {
						expiredAppointments = main.getAppointmentDataConfig().getAppointmentLoresFromDate(expiredDate, player.getUniqueId(),false);
						for(ArrayList<String> expiredAppointment : expiredAppointments ) {
							if(!expiredAppointment.equals(deleted)) {
								if(sendPreMessage) {
									// The count in the header covers all expired dates at once,
									// not just the current one.
									player.sendMessage(
											replaceVars(main.plugTag+appointmentConfig.getMessage("expiredAppointmentsMessage"),null,null,null,listedAppointments(expiredDates, player, deleted),null)
											);
								sendPreMessage = false;
								}
								player.sendMessage(replaceVars(appointmentConfig.getMessage("expiredAppointmentsList"), expiredDate, expiredAppointment, null, null, null));
							}
						}
						
					}
				}
				
				//display pending appointments
				if(appointmentConfig.displayPendingAppointments() && pendingDates.size()>0) {
					boolean sendPreMessage = true;
					for(ArrayList<Long> pendingDate : pendingDates) {
						// Several appointments can share a date, so each date yields a list of
						// lores, and one line is sent per entry.
						pendingAppointments = main.getAppointmentDataConfig().getAppointmentLoresFromDate(pendingDate, player.getUniqueId(),false);
						for(ArrayList<String> pendingAppointment : pendingAppointments ) {
							if(!pendingAppointment.equals(deleted)) {
								if(sendPreMessage) {
									player.sendMessage(
											replaceVars(main.plugTag+appointmentConfig.getMessage("pendingAppointmentsMessage"),null,null,null,null,listedAppointments(pendingDates, player, deleted))
										);
									sendPreMessage = false;
								}
								player.sendMessage(replaceVars(appointmentConfig.getMessage("pendingAppointmentsList"), pendingDate, null, pendingAppointment, null, null));
							}
						}
						
					}
				}
			}
		}
	}
	
	
	private static String replaceVars(String message, ArrayList<Long> date, ArrayList<String> expiredAppointment,ArrayList<String> pendingAppointment,ArrayList<ArrayList<String>> expiredAppointments, ArrayList<ArrayList<String>> pendingAppointments) {	
		// Add & check Date
		if (date != null) {
			// get normal values
			long Day = date.get(4);
			long Week = date.get(5);
			long Month = date.get(6);
			long Year = date.get(7);
			int Era = -999;

			ArrayList<Integer> eraBegin = calendarConfig.getEraBegin();
			ArrayList<Integer> eraEnd = calendarConfig.getEraEnd();

			// Eras are numbered from 1 in config order. When ranges overlap, the last matching one
			// wins, and -999 stays if the year lies in none.
			for (int i = 1; i <= eraBegin.size(); i = i + 1) {
				if (Year >= eraBegin.get(i - 1) && Year <= eraEnd.get(i - 1)) {
					Era = i;
				}
			}

			int weekDay = (int) Day;
			// Folds the day of month into 1..daysPerWeek for days of 1 or more. With 7 days per
			// week, day 15 becomes 8 and then 1, and day 14 becomes 7.
			while (weekDay > calendarConfig.getDateData("daysPerWeek")) {
				weekDay = weekDay - calendarConfig.getDateData("daysPerWeek");
			}
			ArrayList<String> monthNames = calendarConfig.getMonthNames();
			ArrayList<String> dayNames = calendarConfig.getDayNames();
			ArrayList<String> eraNames = calendarConfig.getEraNames();

			// Name lists are indexed by subtracting the configured zero for month and day, so with
			// a zero of 1, month 1 maps to the first month name.
			message = message.replaceAll("%day%", String.valueOf(Day))
					.replaceAll("%week%", String.valueOf(Week))
					.replaceAll("%month%", String.valueOf(Month))
					.replaceAll("%year%", String.valueOf(Year))
					.replaceAll("%era%", String.valueOf(Era))
					.replaceAll("%monthName%", monthNames.get((int) (Month - calendarConfig.getZero("month"))))
					.replaceAll("%dayName%", dayNames.get(weekDay - calendarConfig.getZero("day")));

			// -999 means no era matched, so the name placeholder is blanked instead of being
			// looked up.
			if (Era >= 0) {
				message = message.replaceAll("%eraName%", eraNames.get(Era-1));
			} else {
				message = message.replaceAll("%eraName%", "");
			}

		}
		
		// Add & check Appointment Header
		if(expiredAppointment != null || pendingAppointment != null) {
		String appointmentHeader = null;
		if (expiredAppointment != null) {
			// The header is the first lore line; the expired lore is used when both are given.
			appointmentHeader = getHeader(expiredAppointment);
		}else if(pendingAppointment != null){
			appointmentHeader = getHeader(pendingAppointment);
		}
		// the header is player input, so '$' and '\' must be taken literally
		message = message.replaceAll("%appointmentHeader%",Matcher.quoteReplacement(appointmentHeader));	
		}
		
		
		// Add & check Expired and Pending Appointments
		if (expiredAppointments != null || pendingAppointments != null) {
			if (expiredAppointments != null) {
					// Each count placeholder is filled only when its list is passed; otherwise the
					// placeholder stays in the text.
					message = message.replaceAll("%expiredAppointments%", String.valueOf(expiredAppointments.size()));
			}
			if(pendingAppointments != null) {
				message = message.replaceAll("%pendingAppointments%", String.valueOf(pendingAppointments.size()));
			}
		}
		
		return message;
	}

	private static boolean checkExpiered(ArrayList<Long> checkDate, ArrayList<Long> date) {

		// get normal values
		long checkDay = checkDate.get(4);
		long checkMonth = checkDate.get(6);
		long checkYear = checkDate.get(7);

		long day = date.get(4);
		long month = date.get(6);
		long year = date.get(7);

		boolean expired = false;
		// Compares year first, then month, then day; hour and the smaller fields never decide the
		// result.
		if (checkYear < year || checkYear == year && (checkMonth < month || checkMonth == month && checkDay < day)) {
			expired = true;
		}

		return expired;

	}

	private static boolean checkPending(ArrayList<Long> checkDate, ArrayList<Long> date) {

		// get normal values
		long checkDay = checkDate.get(4);
		long checkMonth = checkDate.get(6);
		long checkYear = checkDate.get(7);

		long day = date.get(4);
		long month = date.get(6);
		long year = date.get(7);

		boolean pending = false;
		// Uses the same comparisons as checkExpiered, reversed; equal dates give false in both.
		if (checkYear > year || checkYear == year && (checkMonth > month || checkMonth == month && checkDay > day)) {
			pending = true;
		}

		return pending;

	}
	
	
	/** The player's appointments on these dates that are not deleted: what a header counts. */
	private static ArrayList<ArrayList<String>> listedAppointments(ArrayList<ArrayList<Long>> dates, Player player, ArrayList<String> deleted) {
		ArrayList<ArrayList<String>> appointments = new ArrayList<ArrayList<String>>();
		for(ArrayList<Long> date : dates) {
			appointments.addAll(main.getAppointmentDataConfig().getAppointmentLoresFromDate(date, player.getUniqueId(),false));
		}
		// Removes every entry equal to the deleted marker, not only the first.
		appointments.removeAll(Collections.singleton(deleted));
		return appointments;
	}

	private static String getHeader(ArrayList<String> appointmentLore) {
		return appointmentLore.get(0);
	}
	private static ArrayList<Long> datePathToDate (String path, ArrayList<Long> date){
		ArrayList<Long> pathDate = new ArrayList<Long>();
		pathDate.addAll(date);
		
		// path format: month_day_year
		String[] dateList = path.split("_");
		// Paths read month_day_year: "3_12_105" sets month 3 at index 6, day 12 at index 4 and
		// year 105 at index 7. Each part must parse as a long.
		pathDate.set(6, Long.valueOf(dateList[0])); pathDate.set(4, Long.valueOf(dateList[1])); pathDate.set(7, Long.valueOf(dateList[2]));
		return pathDate;
	}
}
