// Stand-in for Minecraft's Text: literal or translated from each mod's en_us.json, with its formatting.
package net.minecraft;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.ModClassLoader;

public class class_2561 {
	private static Map<String, String> lang;
	public final List<class_124> formatting = new ArrayList<>();
	private final String text;
	private final boolean translatable;
	private final Object[] args;

	private class_2561(String text, boolean translatable, Object... args) {
		this.text = text;
		this.translatable = translatable;
		this.args = args;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, true, args);
	}

	public class_2561 method_27692(class_124 formatting) {
		this.formatting.add(formatting);
		return this;
	}

	public class_2561 method_27695(class_124... formatting) {
		this.formatting.addAll(List.of(formatting));
		return this;
	}

	public String getString() {
		// Translations go through String.format, falling back to the key as Minecraft does;
		// Minecraft parses only %s and %n$s itself, while String.format accepts every Java
		// conversion.
		return translatable ? String.format(lang().getOrDefault(text, text), args) : text;
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> lang() {
		if (lang == null) {
			lang = new HashMap<>();
			for (Map<String, Object> mod : ModClassLoader.mods()) {
				InputStream in = class_2561.class.getResourceAsStream("/assets/" + mod.get("id") + "/lang/en_us.json");
				if (in == null) continue;
				try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					lang.putAll(new Gson().fromJson(reader, Map.class));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		return lang;
	}
}
