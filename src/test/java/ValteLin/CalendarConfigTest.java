/*
 * Checks how the plug-in repairs a calendar config with a day name or a month removed. Each gap is
 * refilled with a section named 'null', and the calendar still lays out and names the days. It
 * also checks layout edge cases: a 29-day month, and a week longer than seven days. Day d, counted
 * from 0, sits at slot (d / 7) * 9 + d % 7.
 */
package ValteLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalendarConfigTest {

	@TempDir
	File folder;

	@Test
	void missingDayNamesAndMonthsGetPlaceholderSections() throws Exception {
		Console console = new Console(folder);
		String calendar = console.read("Configs/calendar.yml");
		String withoutWednesday = "      '2':\n        name: Tuesday\n      '4':\n";
		String withoutDecember = "        days: 30\n  year:\n";
		String edited = calendar.replace("      '2':\n        name: Tuesday\n      '3':\n        name: Wednesday\n      '4':\n", withoutWednesday)
				.replace("        days: 30\n      '12':\n        name: December\n        days: 31\n  year:\n", withoutDecember);
		// Guards that both replacements actually matched the shipped file.
		assertTrue(edited.contains(withoutWednesday) && edited.contains(withoutDecember));
		Files.write(console.file("Configs/calendar.yml").toPath(), edited.getBytes(StandardCharsets.UTF_8));

		console = new Console(folder);
		String placeholders = console.read("Configs/calendar.yml");
		assertTrue(placeholders.contains("      '3':\n        name: 'null'\n"), placeholders);
		assertTrue(placeholders.contains("      '12':\n        name: 'null'\n        days: 30\n"), placeholders);

		// the last day of the year, now the 30th of the placeholder month
		String december = console.run("time " + (364 * 24000 - 1), "join Alice");
		assertTrue(december.contains("[Alice] opens '§8null 1' (45 slots)"), december);
		assertEquals(30, Console.count(december, ": STAINED_GLASS_PANE:"));
		// The 3rd weekday lost its name, so the 3rd day shows 'null'.
		assertTrue(december.contains("[Alice]   2: STAINED_GLASS_PANE:0 x3 '§fnull, 3. null 1'"));
		// The 30th day is d = 29, in row 4 and column 1, so slot 37.
		assertTrue(december.contains("[Alice]   37: STAINED_GLASS_PANE:5 x30 '§aToday: Tuesday, 30. null 1'"));

		// a month of 29 days shows its 29th day in a fifth row
		String leap = placeholders.replace("        name: February\n        days: 28\n", "        name: February\n        days: 29\n");
		assertTrue(leap.contains("        days: 29\n"));
		Files.write(console.file("Configs/calendar.yml").toPath(), leap.getBytes(StandardCharsets.UTF_8));
		String february = new Console(folder).run("time 1000000", "join Alice");
		assertTrue(february.contains("[Alice] opens '§8February 1' (45 slots)"), february);
		// The 29th is d = 28, in row 4 and column 0, so slot 36. That row makes the calendar 45
		// slots.
		assertTrue(february.contains("[Alice]   36: STAINED_GLASS_PANE:0 x29 '§fMonday, 29. February 1'"), february);

		// more than seven days a week are laid out seven to a row, and the rows hold every day
		Files.write(console.file("Configs/calendar.yml").toPath(), leap.replace("daysPerWeek: 7", "daysPerWeek: 10").getBytes(StandardCharsets.UTF_8));
		String january = new Console(folder).run("time 0", "join Alice");
		assertTrue(january.contains("[Alice] opens '§8January 1' (45 slots)"), january);
		// Still seven per row: the 31st (d = 30) lands on slot 4 * 9 + 2 = 38.
		assertTrue(january.contains("[Alice]   38: STAINED_GLASS_PANE:0 x31 "), january);
	}
}
