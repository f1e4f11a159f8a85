// Stand-in for Minecraft's net.minecraft.locale.Language: the en_us translations read from the lang files on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class Language {
	/**
	 * Starts empty, so every key translates to itself until load runs; the game's default instance
	 * reads the built-in en_us strings.
	 */
	private static volatile Language instance = new Language(Collections.emptyMap());

	private final Map<String, String> storage;

	private Language(Map<String, String> storage) {
		this.storage = storage;
	}

	public static Language getInstance() {
		return instance;
	}

	/**
	 * Reads every assets/NAMESPACE/lang/en_us.json the loader finds, for each namespace in order,
	 * into one map (a later file's key replaces an earlier one), and makes it the current language.
	 */
	public static void load(ClassLoader loader, Collection<String> namespaces) {
		Map<String, String> map = new HashMap<>();
		for (String namespace : namespaces) {
			String name = "assets/" + namespace + "/lang/en_us.json";
			Enumeration<URL> urls;
			try {
				urls = loader.getResources(name);
			} catch (IOException e) {
				throw new UncheckedIOException("Couldn't list " + name, e);
			}
			while (urls.hasMoreElements())
				readInto(urls.nextElement(), map);
		}
		instance = new Language(Collections.unmodifiableMap(map));
	}

	private static void readInto(URL url, Map<String, String> map) {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
				JsonElement value = entry.getValue();
				if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString())
					throw new JsonParseException("Expected " + entry.getKey() + " to be a string");
				// Stored as read; the game's loader first rewrites %d and %f style placeholders to
				// %s.
				map.put(entry.getKey(), value.getAsString());
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Couldn't read strings from " + url, e);
		} catch (RuntimeException e) {
			throw new IllegalStateException("Couldn't read strings from " + url + ": " + e.getMessage(), e);
		}
	}

	public String getOrDefault(String key) {
		return storage.getOrDefault(key, key);
	}
}
