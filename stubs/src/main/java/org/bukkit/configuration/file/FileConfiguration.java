// Stand-in for Bukkit's FileConfiguration, and for plugin.yml's description.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> map;

    public FileConfiguration(String yaml) { map = new Yaml().load(yaml); }

    public Object get(String key) { return map.get(key); }

    public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }

    public String getString(String key) { return get(key) == null ? null : get(key).toString(); }

    /**
     * A value that is not a list throws here, unlike Bukkit, which returns null.
     */
    public List<?> getList(String key) { return (List<?>) get(key); }

    public String getName() { return getString("name"); }

    public String getVersion() { return getString("version"); }
}
