// Stand-in for Minecraft's TagKey: a named tag whose members come from data/<ns>/tags/<kind>/<name>.json on the classpath.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final String kind;
    private final ResourceLocation location;
    private Set<ResourceLocation> members;

    public TagKey(String kind, ResourceLocation location) {
        this.kind = kind;
        this.location = location;
    }

    public ResourceLocation location() { return location; }

    /** Reads every tag file of this name on the classpath, as the host merges data packs. */
    public boolean contains(ResourceLocation id) {
        if (members == null) {
            Set<ResourceLocation> found = new HashSet<>();
            String path = "data/" + location.getNamespace() + "/tags/" + kind + "/" + location.getPath() + ".json";
            try {
                Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(path);
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        // Takes each value as a plain id, so a #tag reference or an object entry
                        // throws here and replace is ignored, while Minecraft expands and honours
                        // them.
                        for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                            found.add(new ResourceLocation(value.getAsString()));
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            members = found;
        }
        return members.contains(id);
    }
}
