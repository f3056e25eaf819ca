// Stand-in for Forge's mod loader (FML): reads META-INF/mods.toml for the mod id, constructs the @Mod
// class with its mod bus, registers its @Mod.EventBusSubscriber classes, then fires the registry,
// capability, attribute, common setup and (as a client with its own server) client events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class StandInLoader {
    private static String modId;
    private static IEventBus modBus;

    /** Loads the mod once per JVM; later calls return at once. */
    public static synchronized void load() {
        if (modBus != null) return;
        try {
            Blocks.f_50016_.hashCode();
            Items.AIR.hashCode();
            SoundEvents.f_11678_.hashCode();
            ParticleTypes.f_123769_.hashCode();

            URL toml = StandInLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            // Only the first modId in the file is read, while FML loads every mod the file lists.
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
            if (!matcher.find()) throw new IllegalStateException("mods.toml names no modId");
            String id = matcher.group(1);

            List<Class<?>> classes = modClasses(pathOf(toml.toURI()).getParent().getParent());
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + id));

            IEventBus bus = new EventBus();
            // Only a constructor taking FMLJavaModLoadingContext is accepted here, while FML also
            // builds a mod with a no-argument constructor.
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(bus));
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's dist list is not checked here, so client-only subscribers are
                // always registered, while FML registers only those that list the running dist.
                if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(id))) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
            }

            for (Registry<?> registry : BuiltInRegistries.ALL) bus.post(new net.minecraftforge.registries.RegisterEvent(registry));
            bus.post(new RegisterCapabilitiesEvent());
            bus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            bus.post(common);
            common.runEnqueuedWork();

            Minecraft minecraft = Minecraft.getInstance();
            bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.getEntityModels().layers));
            bus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            bus.post(client);
            client.runEnqueuedWork();

            modId = id;
            modBus = bus;
        } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    public static String modId() { return modId; }
    public static IEventBus modBus() { return modBus; }

    private static Path pathOf(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        try {
            FileSystems.getFileSystem(uri);
        } catch (FileSystemNotFoundException e) {
            FileSystems.newFileSystem(uri, Map.of());
        }
        return Path.of(uri);
    }

    /** The classes beside mods.toml, leaving out the host's own packages. */
    private static List<Class<?>> modClasses(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && !n.startsWith("net/minecraft/") && !n.startsWith("net/minecraftforge/") && !n.startsWith("com/mojang/"))
                    .<Class<?>>map(n -> {
                        try {
                            return Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, StandInLoader.class.getClassLoader());
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }).toList();
        }
    }

    /** Loads the mod and prints what it registered, registry by registry, then its creative tabs' entries. */
    public static void main(String[] args) {
        load();
        System.out.println("Loaded mod " + modId);
        for (Registry<?> registry : BuiltInRegistries.ALL) {
            List<ResourceLocation> ids = registry.getKeys().stream().filter(k -> k.getNamespace().equals(modId)).toList();
            System.out.println(registry.key().location() + " (" + ids.size() + "): " + ids);
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\": "
                    + tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList());
        }
    }
}
