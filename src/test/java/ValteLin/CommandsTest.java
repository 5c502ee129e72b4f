/*
 * Covers start-up and the two commands. It checks the default files written on start, that a
 * broken file is left untouched, and which month /calendar opens for the world time. It also
 * covers the month-switch items, the chat word that opens the calendar, and how /TheTime reload
 * brings edited reply texts into use. Every reply is checked with the plug-in tag in front.
 */
package ValteLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, /calendar, the month items, the chat words and /TheTime reload. */
class CommandsTest {
	/**
	 * The prefix every reply to a command starts with.
	 */
	static final String TAG = "{§4§lTheTime§f} ";

	@TempDir
	File folder;

	@Test
	void startWritesTheDefaultFilesAndBothCommandsAnswer() throws Exception {
		Console console = new Console(folder);

		for(String path : new String[] {"Configs/calendar.yml", "Configs/commands.yml", "Configs/appointments.yml", "Data/appointmentStorage.yml"}) {
			assertTrue(console.file(path).isFile(), path);
		}
		// The console is not a player, so it cannot open a calendar.
		assertTrue(console.run("console /calendar").contains("[console] " + TAG + "§cOnly players can use this command."));
		// The console holds the reload permission.
		assertTrue(console.run("console /TheTime reload").contains("[console] " + TAG + "§aThe configs have been reloaded."));
	}

	@Test
	void aFileThatCannotBeReadIsLeftAsItIs() throws Exception {
		Console console = new Console(folder);
		// Each file in turn gets a YAML tail that cannot be parsed. Start-up is allowed to fail,
		// but the file must come out byte for byte the same. It is then restored before the next
		// file.
		for(String path : new String[] {"Configs/calendar.yml", "Configs/commands.yml", "Configs/appointments.yml", "Data/appointmentStorage.yml"}) {
			String file = console.read(path);
			Files.write(console.file(path).toPath(), (file + "broken: [\n").getBytes(StandardCharsets.UTF_8));
			try {
				Console started = new Console(folder);
				started.run("join Alice");
				started.addAppointment("Alice", 3, 3, "Dentist");
			} catch(RuntimeException e) {
				// the plug-in doesn't start without that file
			}
			assertEquals(file + "broken: [\n", console.read(path), path);
			Files.write(console.file(path).toPath(), file.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	void calendarShowsTheMonthOfTheWorldsTime() throws Exception {
		Console console = new Console(folder);
		// tick 1000000 is day 41 of the year: the 11th of February, a Thursday
		console.run("time 1000000", "join Alice TheTime.calendar", "join Bob");

		String calendar = console.run("Alice /calendar");
		// 28 days end at d = 27, in row 3, slot 33, so four rows make 36 slots.
		assertTrue(calendar.contains("[Alice] opens '§8February 1' (36 slots)"));
		assertEquals(28, Console.count(calendar, ": STAINED_GLASS_PANE:"));
		// Exactly one day pane carries the today colour 5.
		assertEquals(1, Console.count(calendar, ": STAINED_GLASS_PANE:5 "));
		assertTrue(calendar.contains("[Alice]   12: STAINED_GLASS_PANE:5 x11 '§aToday: Thursday, 11. February 1'"));

		assertTrue(console.run("Bob /calendar").contains("[Bob] " + TAG + "§cYou do not have permission to do that."));
		assertTrue(console.run("Alice /calendar x").contains("[Alice] " + TAG + "§cUnknown command."));
	}

	@Test
	void monthItemsOpenTheNextPreviousAndCurrentMonth() throws Exception {
		Console console = new Console(folder);
		// the first tick of the second year
		console.run("time 8760000", "join Alice TheTime.calendar");

		// Slot 8 goes to the previous month, slot 26 to the next, and slot 17 back to the current
		// one, across the year boundary both ways.
		assertTrue(console.run("Alice click 8").contains("opens '§8December 1' (45 slots)"));
		assertTrue(console.run("Alice click 26").contains("opens '§8January 2' (45 slots)"));
		assertTrue(console.run("Alice click 26").contains("opens '§8February 2' (36 slots)"));
		assertTrue(console.run("Alice click 17").contains("opens '§8January 2' (45 slots)"));
	}

	@Test
	void chatWordOpensTheCalendarOtherChatIsChat() throws Exception {
		Console console = new Console(folder);
		// Closes the inventory, so the chat word is the only thing that can open the calendar.
		console.run("join Alice TheTime.calendar", "Alice close");

		String word = console.run("Alice chat date");
		assertTrue(word.contains("[Alice] opens '§8January 1'"));
		assertFalse(word.contains("<Alice>"));

		assertEquals("<Alice> hello" + System.lineSeparator(), console.run("Alice chat hello"));
	}

	@Test
	void reloadAppliesTheEditedCommandTexts() throws Exception {
		Console console = new Console(folder);
		console.run("join Alice TheTime.calendar");
		File commands = console.file("Configs/commands.yml");
		String edited = console.read("Configs/commands.yml").replace("&cUnknown command.", "&cNo such command.");
		Files.write(commands.toPath(), edited.getBytes(StandardCharsets.UTF_8));

		// Without the permission nothing reloads, so the old text still answers.
		assertTrue(console.run("Alice /TheTime reload").contains("[Alice] " + TAG + "§cYou do not have permission to do that."));
		assertTrue(console.run("Alice /calendar x").contains("§cUnknown command."));
		assertTrue(console.run("console /TheTime reload").contains("[console] " + TAG + "§aThe configs have been reloaded."));
		// After the console's reload the edited text is used.
		assertTrue(console.run("Alice /calendar x").contains("[Alice] " + TAG + "§cNo such command."));
		assertTrue(console.run("console /TheTime").contains("[console] " + TAG + "§cNo such command."));

		// an older file without one of the texts reloads too
		Files.write(commands.toPath(), edited.replace("    notPlayer: '&cOnly players can use this command.'\n", "").getBytes(StandardCharsets.UTF_8));
		assertTrue(console.run("console /TheTime reload").contains("[console] " + TAG + "§aThe configs have been reloaded."));
	}
}
