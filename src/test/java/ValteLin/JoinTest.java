/*
 * Checks that joining opens the calendar and lists the player's appointments. Those before the
 * current day are listed as expired and the rest as pending, each with its count and date.
 * Appointments are added on several months by switching months from the calendar.
 */
package ValteLin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinTest {

	@TempDir
	File folder;

	@Test
	void joinOpensTheCalendarAndListsExpiredAndPendingAppointments() throws Exception {
		Console console = new Console(folder);
		console.run("join Alice TheTime.calendar");
		console.addAppointment("Alice", 3, 3, "Dentist");
		console.addAppointment("Alice", 20, 3, "Market%nbuy_bread");

		// the 10th of January
		String join = console.run("time 216000", "join Alice TheTime.calendar");
		assertTrue(join.contains("[Alice] opens '§8January 1' (45 slots)"));
		assertTrue(join.contains("[Alice] {§4§lTheTime§f} §7Expired appointments (§c1§7):\n"
				+ "[Alice] §7- Thursday, 4. January 1: §fDentist\n"), join);
		assertTrue(join.contains("[Alice] {§4§lTheTime§f} §7Pending appointments (§a1§7):\n"
				+ "[Alice] §7- Wednesday, 17. January 1: §fMarket\n"), join);

		// on the 11th of February, the 20th of January is past and the 5th of March ahead
		console.run("time 1000000", "Alice /calendar", "Alice click 8");
		console.addAppointment("Alice", 23, 3, "Cinema");
		console.run("Alice click 26", "Alice click 26");
		console.addAppointment("Alice", 4, 3, "Harvest");
		join = console.run("join Alice TheTime.calendar");
		// The Dentist, Market and Cinema appointments now lie in the past.
		assertTrue(join.contains("Expired appointments (§c3§7):\n"), join);
		assertTrue(join.contains(" 20. January 1: §fCinema\n"), join);
		assertTrue(join.contains("Pending appointments (§a1§7):\n[Alice] §7- Friday, 5. March 1: §fHarvest\n"), join);
	}
}
