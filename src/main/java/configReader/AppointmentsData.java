/*
 * Stores appointments in Data/appointmentStorage.yml, keyed first by a player UUID (or "Server"
 * for one fixed UUID), then by a "month_day_year" date key, then by slot number 0, 1, 2…, each
 * slot holding numbered lore lines. A removed slot is overwritten with the string "deleted" rather
 * than dropped. This keeps slot numbers contiguous, so the scans that stop at the first missing
 * slot still reach later appointments, and addAppointment reuses such a slot. Every date lookup
 * goes through getDatePath, which can shift month, day and year by offsets from the calendar
 * config.
 */
package configReader;

import ValteLin.main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class AppointmentsData implements Config{
	File configFile;
    FileConfiguration config = new YamlConfiguration();
    /**
     * getDatePath compares against this UUID to choose the "Server" section instead of a UUID
     * section.
     */
    UUID sUUID = UUID.fromString("bb5fb548-4dff-4eb1-b9f6-f618be8ed6e9");
	
	public AppointmentsData(){
		loadConfig();
	}
	
	@Override
	public void reader() {
	}
	
	/**
	 * Returns the direct child keys of the player's section, i.e. its date keys; the list is empty
	 * when the section is absent.
	 */
	public ArrayList<String> getAppointmentsFromPlayer(UUID pUUID){
		String path = String.valueOf(pUUID);
		ConfigurationSection section = config.getConfigurationSection(path);

		ArrayList<String> appointments = new ArrayList<String>();
		
		if(section != null){
			for(String key : section.getKeys(false)){
				appointments.add(key);
			}
			return appointments;
		}
		
		return appointments;
	}
	
	/**
	 * Takes the first slot that is missing or marked "deleted". For example, with slots 0 and 1 in
	 * use and slot 2 "deleted", the loop clears slot 2 and stops with appointment at 3, so the
	 * lore goes to slot 3 - 1 = 2.
	 */
	public void addAppointment(ArrayList<Long> date, ArrayList<String> lore, UUID pUUID, boolean zero){
		String path = getDatePath(date, pUUID, zero);
		
		boolean nextAppointment = true;
		int appointment = 0;
		
		while(nextAppointment){
			if(config.contains(path + "." + appointment)){
				// A live slot is a section, which is not the string "deleted", so the scan moves
				// on to the next index.
				if(config.getString(path + "." + appointment).equals("deleted")){
					config.set(path + "." + appointment, null);
					config.createSection(path + "." + appointment + ".lore");
					saveConfig();
					nextAppointment = false;
				}
			}else{
				config.createSection(path + "." + appointment + ".lore");
				saveConfig();
				nextAppointment = false;
			}
			
			// The increment also runs on the pass that ends the loop, which is why the lore call
			// below uses appointment - 1.
			appointment ++;
		}
		
		setAppointmentLore(date, appointment - 1, lore, pUUID, zero);
		saveConfig();
	}
	
	/**
	 * Marks the slot instead of removing it, keeping later slot numbers stable and the scan in
	 * getAppointmentLoresFromDate unbroken.
	 */
	public void removeAppointment(ArrayList<Long> date, int appointment, UUID pUUID, boolean zero){
		String path = getDatePath(date, pUUID, zero);
		
		config.set(path + "." + appointment, "deleted");
		
		saveConfig();
	}
	
	/**
	 * Lore i goes to slot i, in list order; nothing is saved here, so the caller has to call
	 * saveConfig.
	 */
	public void setAppointmentLoresFromDate(ArrayList<Long> date, ArrayList<ArrayList<String>> newLores, UUID pUUID, boolean zero){
		int i = 0;
		for(ArrayList<String> lore : newLores){
			setAppointmentLore(date, i, lore, pUUID, zero);
			i++;
		}
	}
	
	/**
	 * Writes line i to lore.i, overwriting whatever is already there; it does not save to disk by
	 * itself.
	 */
	public void setAppointmentLore(ArrayList<Long> date, int appointment, ArrayList<String> newLore, UUID pUUID, boolean zero){
		String path = getDatePath(date, pUUID, zero) + "." + appointment + ".lore.";
		
		int i = 0;
		for(String line : newLore){
			if(!config.contains(path + i)){
				config.createSection(path + i);
			}

			// Underscores become spaces, e.g. "Team_meeting" is stored as "Team meeting".
			config.set(path + i, line.replaceAll("_", " "));
			i++;
		}
	}
	
	/**
	 * True only for a slot with at least one lore line that is not marked deleted; a missing slot
	 * yields an empty list and so false.
	 */
	public boolean isAppointment(ArrayList<Long> date, int appointment, UUID pUUID, boolean zero){
		boolean isAppointment = false;
		
		ArrayList<String> appointmentLore = getAppointmentLore(date, appointment, pUUID, zero);
		ArrayList<String> deleted = new ArrayList<String>();
		deleted.add("deleted");
		
		if(appointmentLore != null){
			if(!appointmentLore.isEmpty() && !appointmentLore.equals(deleted)){
				isAppointment = true;
			}
		}
		
		return isAppointment;
	}
	
	/**
	 * True if any slot on the date has lore other than exactly ["deleted"]; it is false when there
	 * are no slots.
	 */
	public boolean hasAppointment(ArrayList<Long> date, UUID pUUID, boolean zero){
		boolean hasAppointment = false;
		
		ArrayList<ArrayList<String>> appointmentLores = getAppointmentLoresFromDate(date, pUUID, zero);
		ArrayList<String> deleted = new ArrayList<String>();
		deleted.add("deleted");
		
		if(appointmentLores != null){
			for(ArrayList<String> appointmentLore : appointmentLores){
				if(!appointmentLore.equals(deleted)){
					hasAppointment = true;
				}
			}
		}
		
		return hasAppointment;
	}
	
	/**
	 * Returns an empty list when the date is absent, ["deleted"] for a removed slot, and otherwise
	 * lines lore.0, lore.1… up to the first gap, with colour codes translated.
	 */
	public ArrayList<String> getAppointmentLore(ArrayList<Long> date, int appointment, UUID pUUID, boolean zero){
		String path = getDatePath(date, pUUID, zero);
		
		ArrayList<String> lore = new ArrayList<String>();
		
		if(config.contains(path)){
			boolean nextLine = true;
			int i = 0;
				
			while(nextLine){
				// This check is repeated on each pass, but only the lore index i changes between
				// passes.
				if(!"deleted".equals(config.getString(path + "." + appointment))){
					if(config.contains(path + "." + appointment + ".lore." + i)){
						lore.add(getString(path + "." + appointment + ".lore." + i));
						i++;
					}else{
						nextLine = false;
					}
				}else{
					lore.add("deleted");
					nextLine = false;
				}
			}
			
			return lore;
		}else{
			return lore;
		}
	}
	
	/**
	 * Collects the lore of slots 0, 1… up to the first missing slot; deleted slots appear as
	 * ["deleted"], so list index equals slot number.
	 */
	public ArrayList<ArrayList<String>> getAppointmentLoresFromDate(ArrayList<Long> date, UUID pUUID, boolean zero){
		String path = getDatePath(date, pUUID, zero);
		
		ArrayList<ArrayList<String>> lores = new ArrayList<ArrayList<String>>();
		
		boolean nextLore = true;
		int appointment = 0;
		
		while(nextLore){
			if(config.contains(path + "." + appointment)){
				lores.add(getAppointmentLore(date, appointment, pUUID, zero));
				appointment++;
			}else{
				nextLore = false;
			}
		}
		
		return lores;
	}
	
	/**
	 * Builds the date key from date indexes 6, 4 and 7 as month_day_year. For example, 3, 15 and
	 * 10 give "Server.3_15_10" for the server UUID, or "<uuid>.3_15_10" for anyone else.
	 */
	private String getDatePath(ArrayList<Long> date, UUID pUUID, boolean zero){
		CalendarConfig reader = main.getCalendarConfig();
		
		String path = null;
		
		if(!zero){
			if(pUUID.equals(sUUID)){
				path = "Server." + date.get(6) + "_" + date.get(4) + "_" + date.get(7);
			}else{
				path = pUUID + "." + date.get(6) + "_" + date.get(4) + "_" + date.get(7);
			}
		}else{
			if(pUUID.equals(sUUID)){
				// The parentheses make each value and its getZero offset combine before being
				// joined into the string.
				path = "Server." + (date.get(6) + reader.getZero("month")) + "_" + 
						(date.get(4) + reader.getZero("day")) + "_" + 
						(date.get(7) + reader.getZero("year"));
			}else{
				path = pUUID + "." + (date.get(6) + reader.getZero("month")) + "_" + 
						(date.get(4) + reader.getZero("day")) + "_" + 
						(date.get(7) + reader.getZero("year"));
			}
		}
		
		return path;
	}

	@Override
	public void loadConfig() {
		// Resolved inside the plugin's data folder; the bundled copy is written only when no file
		// exists yet.
		File configFolder = new File(main.instance.getDataFolder(), "Data");
	    configFile = new File(configFolder, "appointmentStorage.yml");
	    if (!configFile.exists()) {
	      configFile.getParentFile().mkdirs();
	      main.instance.saveResource("Data/appointmentStorage.yml", false);
	    }
	    // a storage that can't be read stops the start or reload: saved over or used empty, it would lose the appointments
	    try {
	      this.config.load(this.configFile);
	    } catch (FileNotFoundException e) {
	      throw new IllegalStateException(e);
	    } catch (IOException e) {
	      throw new IllegalStateException(e);
	    } catch (InvalidConfigurationException e) {
	      throw new IllegalStateException(e);
	    }
	    config.options().copyDefaults(true);
	    config.options().copyHeader(true);
	    saveConfig();
	}

	@Override
	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}

	@Override
	public void reloadConfig() {
		// reader() has nothing to fill here, so a reload is just a fresh load of the file.
		loadConfig();
		main.getAppointmentDataConfig().reader();
	}

	@Override
	public Integer getInt(String path) {
		return config.getInt(path);
	}

	@Override
	public String getString(String path) {
		// Unlike AppointmentConfig, there is no null check before the colour translation, so
		// callers check with contains first.
		return ChatColor.translateAlternateColorCodes('&', config.getString(path));
	}

	@Override
	public Boolean getBoolean(String path) {
		return config.getBoolean(path);
	}
}
