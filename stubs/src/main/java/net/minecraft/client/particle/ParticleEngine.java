// Stand-in for Minecraft's ParticleEngine: the providers per particle type, each with the sprite set
// its assets/<ns>/particles/<name>.json describes, and the live particles.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ResourceLocation, ParticleProvider<?>> providers = new LinkedHashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        // Sprites load at once from the classpath here; Minecraft's engine fills a pending sprite
        // set when resources reload.
        providers.put(id, registration.create(loadSprites(id)));
    }

    public ParticleProvider<?> getProvider(ParticleType<?> type) { return providers.get(BuiltInRegistries.PARTICLE_TYPE.getKey(type)); }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) getProvider(options.getType());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        // Added to the live list at once; Minecraft's engine queues new particles and adds them
        // during its next tick, with a cap per render type.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : new ArrayList<>(particles)) particle.m_5989_();
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void clear() { particles.clear(); }

    private static SpriteSet loadSprites(ResourceLocation id) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        try (InputStream in = open(path)) {
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                open("assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png").close();
                sprites.add(new TextureAtlasSprite(name));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new SpriteSet() {
            public TextureAtlasSprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }
            public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
        };
    }

    private static InputStream open(String path) throws IOException {
        InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IOException("Missing particle resource " + path);
        return in;
    }
}
