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
	}
}
