// Stand-in for the Bukkit/Spigot 1.12 API (stubs/, not the real library): keys in file order, reached by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** The keys of this section itself; deep listings are not offered here. */
    public Set<String> getKeys(boolean deep) {
        // deep is ignored, unlike Bukkit, which then lists nested paths too.
        return new LinkedHashSet<>(values.keySet());
    }

    /** The value or section at the path, null when missing. */
    public Object get(String path) {
        Object value = this;
        for (String key : path.split("\\.", -1)) {
            if (!(value instanceof ConfigurationSection)) {
                return null;
            }
            value = ((ConfigurationSection) value).values.get(key);
        }
        return value;
    }

    /** Sets the value at the path, creating missing parents; null removes it. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.values.get(keys[i]);
            if (!(child instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                child = new ConfigurationSection();
                section.values.put(keys[i], child);
            }
            section = (ConfigurationSection) child;
        }
        if (value == null) {
            section.values.remove(keys[keys.length - 1]);
        } else {
            section.values.put(keys[keys.length - 1], value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** The text of any value, a number or a section too; null when missing. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        // Any non-null item becomes text, unlike Bukkit, which keeps only strings and primitive
        // wrappers.
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    list.add(item.toString());
                }
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
