/*
 * Common contract for the YAML config classes: load, save, reload and read typed values by path.
 */
package configReader;

interface Config
{

    public void reader ();

    public void loadConfig ();
    public void saveConfig();
    public void reloadConfig ();

    public Integer getInt (String path);
    public String getString (String path);
    public Boolean getBoolean (String path);
}
