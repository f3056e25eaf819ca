// Stand-in for Minecraft's Language: en_us names read from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
    private static Map<String, String> names;

    /** The text for a key, or the key itself when no file names it. */
    public static synchronized String getOrDefault(String key) {
        if (names == null) {
            names = new HashMap<>();
            try {
                // Only these two namespaces are read, and always in en_us, whereas the game loads
                // every namespace for the selected language.
                for (String namespace : new String[] { "minecraft", "freshflowers" }) {
                    Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                    while (urls.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(e -> names.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return names.getOrDefault(key, key);
    }
}
