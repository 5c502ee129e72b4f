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
		assertTrue(december.contains("[Alice]   2: STAINED_GLASS_PANE:0 x3 '§fnull, 3. null 1'"));
		assertTrue(december.contains("[Alice]   37: STAINED_GLASS_PANE:5 x30 '§aToday: Tuesday, 30. null 1'"));
	}
}
