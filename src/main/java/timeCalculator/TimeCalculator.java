package timeCalculator;

import ValteLin.main;

import configReader.CalendarConfig;

import java.util.ArrayList;

/**
 * Converts world ticks into dates and has different methods to manipulate
 * them. <br>
 * <br>
 * <b>Adds/Discounts:</b>
 * <ul>
 * <li>{@link #addMonth(ArrayList)}
 * <li>{@link #discountMonth(ArrayList)}
 * </ul>
 * 
 *
 */

public class TimeCalculator {

	CalendarConfig reader = main.getCalendarConfig();

	/**
	 * Returns eight zero-based values by index: 0 leftover ticks, 1 second, 2 minute, 3 hour, 4
	 * day of month, 5 week of year, 6 month, 7 year.
	 */
	private ArrayList<Long> calcTime(long ticks) {
		ArrayList<Long> Timelong = new ArrayList<Long>();
		long second = 0;
		long minute = 0;
		long hour = 0;
		long day = 0;
		long week = 0;
		long month = 0;
		long year = 0;

		long ticksPerSecond = reader.getDateData("ticksPerSecond");
		long secondsPerMinute = reader.getDateData("secondsPerMinute");
		long minutesPerHour = reader.getDateData("minutesPerHour");
		long hoursPerDay = reader.getDateData("hoursPerDay");
		long daysPerWeek = reader.getDateData("daysPerWeek");
		ArrayList<Integer> daysPerMonth = reader.getDaysPerMonth();
		long monthsPerYear = reader.getDateData("monthsPerYear");

		// Calc different values
		long ticksPerMinute = ticksPerSecond * secondsPerMinute;
		long ticksPerHour = ticksPerMinute * minutesPerHour;
		long ticksPerDay = ticksPerHour * hoursPerDay;
		long ticksPerWeek = ticksPerDay * daysPerWeek;
		long ticksPerYear = 0;

		// The year length is the sum of the month lengths, not monthsPerYear. Example: three
		// months of 30 days at 24000 ticks per day give 2160000 ticks.
		for (int days : daysPerMonth) {
			ticksPerYear = ticksPerYear + days * ticksPerDay;
		}

		// year
		year = ticks / ticksPerYear;
		ticks = ticks - year * ticksPerYear;

		// week
		week = ticks / ticksPerWeek;

		// months and day are calculated simoltanious because the days jump back
		// when a new month begins
		day = ticks / ticksPerDay;
		// Example with months of 30 and 31 days and day 45: the first pass gives month 1, day 15,
		// and the second stops with day still 15. A month of 0 days makes day / days throw.
		for (int days : daysPerMonth) {
			// if a full month has passed
			if (day / days >= 1) {
				month++;
				day = day - days;
			}
			// if the day lies within this month
			else if (day - days <= 0) {
				day = daysPerMonth.get((int) month) - (day - days) * (-1);
				break;
			}

		}

		// hour
		ticks = ticks - (ticks / ticksPerDay) * ticksPerDay;
		hour = ticks / ticksPerHour;
		ticks = ticks - hour * ticksPerHour;

		// minute
		minute = ticks / ticksPerMinute;
		ticks = ticks - minute * ticksPerMinute;

		// second
		second = ticks / ticksPerSecond;
		ticks = ticks - second * ticksPerSecond;

		// add to list
		Timelong.add(ticks);
		Timelong.add(second);
		Timelong.add(minute);
		Timelong.add(hour);
		Timelong.add(day);
		Timelong.add(week);
		Timelong.add(month);
		Timelong.add(year);

		return Timelong;

	}

	public ArrayList<Long> getTime(long ticks) {
		return calcTime(ticks);
	}
	/**
	 * adds one month & increases year when necessary.<br>
	 * Don't count Zero units.
	 * 
	 * 
	 * @param date
	 * 
	 * @return date with +1 months
	 */
	public ArrayList<Long> addMonth(ArrayList<Long> date) {
		// The list is changed in place and also returned. Example: 12 months with a month zero of
		// 1 give maxMonth 11, so month 11 becomes month 0 of the next year.
		long minMonth = 0;
		long maxMonth = reader
				.getDateData("monthsPerYear")
				- reader.getZero("month");
		long month = date.get(6);
		long year = date.get(7);

		if (month == maxMonth) {
			year = year + 1;
			month = minMonth;
		} else {
			month = month + 1;
		}

		date.set(6, month);
		date.set(7, year);

		return date;
	}

	/**
	 * Decreases a month & year when necessary. See {@link #addMonth(ArrayList)}
	 * 
	 * @param date
	 * 
	 * @return date with -1 months
	 */
	public ArrayList<Long> discountMonth(ArrayList<Long> date) {
		long minMonth = 0;
		long maxMonth = reader
				.getDateData("monthsPerYear")
				- reader.getZero("month");
		long month = date.get(6);
		long year = date.get(7);

		if (month == minMonth) {
			year = year - 1;
			month = maxMonth;
		} else {
			month = month - 1;
		}

		date.set(6, month);
		date.set(7, year);

		return date;
	}
	/**
	 * 
	 * adds all zeros of config
	 * 
	 * @param date
	 * @return date with the zeros added
	 */
	public ArrayList<Long> addZero(ArrayList<Long> date){
		
		// Changes the list in place. Index 0 gets no zero, and a second call adds the zeros again.
		date.set(1, date.get(1) + reader.getZero("second")); 
		date.set(2, date.get(2) + reader.getZero("minute")); 
		date.set(3, date.get(3) + reader.getZero("hour")); 
		date.set(4, date.get(4) + reader.getZero("day")); 
		date.set(5, date.get(5) + reader.getZero("week"));
		date.set(6, date.get(6) + reader.getZero("month")); 
		date.set(7, date.get(7) + reader.getZero("year"));
		
		return date;
	}

}
