// Stand-in for the Bukkit API: only the members that EZLinks calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Keys and values of a YAML file, with defaults that a save can copy into it. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	/** The value set, else the default, else null. */
	public String getString(String key) {
		Object value = values.containsKey(key) ? values.get(key) : defaults.get(key);
		return value == null ? null : value.toString();
	}

	public FileConfiguration options() {
		return this;
	}

	/** When true, a save also writes the default of every key not yet set. */
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public void load(File file) {
		try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				values.putAll(loaded);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		Map<String, Object> saved = new LinkedHashMap<>(values);
		if (copyDefaults) {
			defaults.forEach(saved::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(saved, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
