/*
 * Checks date arithmetic through the public API class. A tick count is turned into a date list,
 * and months are added or removed with the year wrapping. It also asks whether appointments are
 * stored. The calendar used is the one written on first start.
 */
package ValteLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import JallaLio.Calendar;
import configReader.AppointmentsData;
import timeCalculator.TimeCalculator;

/** Dates from ticks, through the API class that other plug-ins use, with the shipped calendar. */
class TimeCalculatorTest {
	/**
	 * Ticks per in-game day.
	 */
	static final long DAY = 24000;

	@TempDir
	static File folder;

	static TimeCalculator time;

	@BeforeAll
	static void start() throws Exception {
		// Starting the plug-in is what makes the API return a working calculator.
		new Console(folder);
		time = Calendar.getTimeCalculator();
	}

	/** Day, month and year of the date, without zero-points. */
	static List<Long> dayMonthYear(ArrayList<Long> date) {
		// Values are counted from 0: day index 4, month index 6, year index 7.
		return Arrays.asList(date.get(4), date.get(6), date.get(7));
	}

	@Test
	void apiComputesADateFromTicks() {
		// the 11th of February in the 6th week, 10 hours 10 minutes 30 seconds in (1000, 50 and 1 ticks)
		assertEquals(Arrays.asList(0L, 30L, 10L, 10L, 10L, 5L, 1L, 0L), time.getTime(41 * DAY + 10 * 1000 + 10 * 50 + 30));
	}

	@Test
	void monthAndYearBoundaries() {
		assertEquals(Arrays.asList(30L, 0L, 0L), dayMonthYear(time.getTime(31 * DAY - 1)));
		assertEquals(Arrays.asList(0L, 1L, 0L), dayMonthYear(time.getTime(31 * DAY)));
		// 31 + 28 = 59, so this is February's last tick: its 28th day, value 27.
		assertEquals(Arrays.asList(27L, 1L, 0L), dayMonthYear(time.getTime(59 * DAY - 1)));
		assertEquals(Arrays.asList(30L, 11L, 0L), dayMonthYear(time.getTime(365 * DAY - 1)));
		assertEquals(Arrays.asList(0L, 0L, 1L), dayMonthYear(time.getTime(365 * DAY)));
	}

	@Test
	void addAndDiscountMonthWrapTheYear() {
		// Day 334 of year 2 opens December, because 365 - 31 = 334. Adding a month gives January
		// of the next year.
		assertEquals(Arrays.asList(0L, 0L, 3L), dayMonthYear(time.addMonth(time.getTime((2 * 365 + 334) * DAY))));
		assertEquals(Arrays.asList(0L, 11L, 1L), dayMonthYear(time.discountMonth(time.getTime(2 * 365 * DAY))));
		// 181 = 31 + 28 + 31 + 30 + 31 + 30 is the first day of July, month 6. Adding gives 7, and
		// taking away gives 5.
		assertEquals(Arrays.asList(0L, 7L, 0L), dayMonthYear(time.addMonth(time.getTime(181 * DAY))));
		assertEquals(Arrays.asList(0L, 5L, 0L), dayMonthYear(time.discountMonth(time.getTime(181 * DAY))));
	}

	@Test
	void apiTellsWhichAppointmentsAreStored() {
		AppointmentsData appointments = Calendar.getAppointmentsConfig();
		ArrayList<Long> date = time.getTime(100 * DAY);
		UUID owner = UUID.randomUUID();
		assertFalse(appointments.isAppointment(date, 0, owner, true));
		appointments.addAppointment(date, new ArrayList<>(Arrays.asList("Dentist")), owner, true);
		// The owner's first appointment on that date now exists. Number 1, a second appointment,
		// does not.
		assertTrue(appointments.isAppointment(date, 0, owner, true));
		assertFalse(appointments.isAppointment(date, 1, owner, true));
	}
}
