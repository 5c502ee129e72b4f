/*
 * Drives the appointment inventories through console lines on a server started in a temporary
 * folder. It checks what each inventory shows and what the appointment data file holds. Day slots
 * follow the calendar layout, where slot 3 is the 4th day. In the manager, slot 3 adds a private
 * appointment, slot 5 a public one, and slot 9 is the first listed private appointment. Slot 0 is
 * back in every inventory.
 */
package ValteLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The appointment manager, add and remove inventories, from the calendar of January 1 (slot 3 is the 4th). */
class AppointmentsTest {
	/**
	 * The name-based UUID of "OfflinePlayer:" plus the name. The player's private appointments are
	 * stored under this key.
	 */
	static final String ALICE = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8)).toString();

	@TempDir
	File folder;

	Console console;

	@BeforeEach
	void start() throws Exception {
		console = new Console(folder);
		console.run("join Alice TheTime.calendar TheTime.appointments.private.remove");
	}

	@Test
	void clickOnADayOpensTheManagerForThatDay() {
		assertTrue(console.run("Alice click 3").contains("[Alice] opens '§8Appointments' (9 slots)"));
		// The second click hits slot 3 of the manager, the add-private item. The WATCH item at
		// slot 4 is therefore the add inventory's date item.
		assertTrue(console.run("Alice click 3").contains("[Alice]   4: WATCH:0 x1 '§fThursday, 4. January 1'"));
	}

	@Test
	void managerHoldsAtMostTheLargestChest() throws Exception {
		StringBuilder data = new StringBuilder("Server:\n  '1_4_1':\n");
		for(int i = 0; i < 30; i++) {
			data.append("    '" + i + "':\n      lore:\n        '0': Meeting " + i + "\n");
		}
		Files.write(console.file("Data/appointmentStorage.yml").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		// Restarts so the hand-written data file is read.
		console = new Console(folder);
		console.run("join Alice TheTime.calendar");

		String manager = console.run("Alice click 3");
		assertTrue(manager.contains("[Alice] opens '§8Appointments' (54 slots)"), manager);
		// Meeting 26 at slot 53 shows the public list starting at slot 27. Meetings 27 to 29 do
		// not fit.
		assertTrue(manager.contains("[Alice]   53: MAP:0 x1 '§6Meeting 26 §7(public)'"), manager);
	}

	@Test
	void privateAndPublicAppointmentsAreStoredAndMarkTheDay() throws Exception {
		String added = console.addAppointment("Alice", 3, 3, "Dentist%nbring_card");
		// No chat line means the typed text was taken as the appointment and not broadcast.
		assertFalse(added.contains("<Alice>"));
		assertTrue(added.contains("[Alice]   3: STAINED_GLASS_PANE:11 x4 '§9Thursday, 4. January 1' [§aDentist §7(private)]"));
		String data = console.read("Data/appointmentStorage.yml");
		// The typed text is stored as two lore lines, Dentist and bring card.
		assertTrue(data.contains(ALICE + ":\n  '1_4_1':\n    '0':\n      lore:\n        '0': Dentist\n        '1': bring card\n"), data);

		console.addAppointment("Alice", 4, 5, "Market");
		assertTrue(console.read("Data/appointmentStorage.yml").contains("Server:\n  '1_5_1':\n    '0':\n      lore:\n        '0': Market\n"));
		String bob = console.run("join Bob TheTime.calendar");
		assertTrue(bob.contains("[Bob]   4: STAINED_GLASS_PANE:1 x5 '§6Friday, 5. January 1' [§6Market §7(public)]"));
		// The other player's calendar leaves the private appointment's day unmarked.
		assertTrue(bob.contains("[Bob]   3: STAINED_GLASS_PANE:0 x4 "));

		// confirm before a name was typed
		console.run("Alice click 5", "Alice click 3");
		assertEquals("", console.run("Alice click 8"));
		assertFalse(console.read("Data/appointmentStorage.yml").contains("1_6_1"));
	}

	@Test
	void setNameWithoutChatExpiresAfter600Ticks() {
		console.run("Alice click 3", "Alice click 3", "Alice click 2");

		// The name prompt runs out at exactly 600 ticks: nothing at 599, the message on the 600th.
		assertEquals("", console.run("wait 599"));
		assertTrue(console.run("wait 1").contains("[Alice] {§4§lTheTime§f} §cNo appointment was typed in time."));
	}

	@Test
	void removingMarksTheAppointmentDeletedOnlyWithThePermission() throws Exception {
		console.addAppointment("Alice", 3, 3, "Dentist");
		console.run("Alice click 3");

		assertTrue(console.run("Alice click 9").contains("[Alice] opens '§8Remove appointment' (9 slots)"));
		// Slot 4 of the remove inventory removes the appointment and returns to the calendar,
		// where the day is unmarked again.
		String calendar = console.run("Alice click 4");
		assertTrue(calendar.contains("[Alice]   3: STAINED_GLASS_PANE:0 x4 '§fThursday, 4. January 1'"));
		assertTrue(console.read("Data/appointmentStorage.yml").contains("  '1_4_1':\n    '0': deleted\n"));

		console.run("join Bob TheTime.calendar");
		console.addAppointment("Bob", 3, 3, "Cinema");
		console.run("Bob click 3");
		// Without the private remove permission, clicking one's own appointment opens nothing.
		assertEquals("", console.run("Bob click 9"));
	}

	@Test
	void nextAppointmentOfTheDateTakesTheDeletedSlot() throws Exception {
		console.addAppointment("Alice", 3, 3, "Dentist");
		console.run("Alice click 3", "Alice click 9", "Alice click 4");
		console.addAppointment("Alice", 3, 3, "Market");

		String data = console.read("Data/appointmentStorage.yml");
		// The new appointment reuses number 0, which held the deleted one, so no entry '1'
		// appears.
		assertTrue(data.contains("  '1_4_1':\n    '0':\n      lore:\n        '0': Market\n"), data);
		assertFalse(data.contains("'1':"), data);
	}

	@Test
	void everyBackItemReturnsToTheCalendar() {
		String calendar = "[Alice] opens '§8January 1' (45 slots)";
		console.run("Alice click 3");
		assertTrue(console.run("Alice click 0").contains(calendar));
		console.run("Alice click 3", "Alice click 3");
		assertTrue(console.run("Alice click 0").contains(calendar));
		console.addAppointment("Alice", 3, 3, "Dentist");
		console.run("Alice click 3", "Alice click 9");
		assertTrue(console.run("Alice click 0").contains(calendar));
		// today's item shows its own day, not the one the add inventory was for
		console.run("Alice click 3", "Alice click 3");
		assertTrue(console.run("Alice click 0").contains("[Alice]   0: STAINED_GLASS_PANE:5 x1 '§aToday: Monday, 1. January 1'\n"));
	}
}
