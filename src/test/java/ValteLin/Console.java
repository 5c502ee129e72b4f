package ValteLin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/** Starts the stand-in server with the plug-in in the given folder and runs console lines as an admin types them. */
class Console {
	private final File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final StandInServer server;

	Console(File folder) throws Exception {
		this.folder = folder;
		// Everything the server and its players print goes to out.
		server = new StandInServer(folder, new PrintStream(out, true, "UTF-8"));
	}

	/** Runs the lines and returns what they printed. */
	String run(String... lines) {
		// Cleared first, so each call returns only what its own lines printed.
		out.reset();
		for(String line : lines) {
			server.console(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** From the open calendar: the day in that slot, add (slot 3 private, 5 public), set name, chat, confirm. */
	String addAppointment(String player, int daySlot, int addSlot, String text) {
		// Clicks the day, then the add item, then set name on slot 2. Types the text, then
		// confirms on slot 8.
		return run(player + " click " + daySlot, player + " click " + addSlot, player + " click 2",
				player + " chat " + text, player + " click 8");
	}

	File file(String path) {
		return new File(folder, "plugins/TheTime/" + path);
	}

	String read(String path) throws IOException {
		return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
	}

	static int count(String text, String part) {
		// part is a regular expression. A limit of -1 keeps trailing empty strings, so a match at
		// the very end still counts.
		return text.split(part, -1).length - 1;
	}
}
