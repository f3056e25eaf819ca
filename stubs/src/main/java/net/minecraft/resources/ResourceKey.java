// Stand-in for Minecraft's ResourceKey: a registry name plus an entry location.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    /**
     * Each call makes a new key, and equality is by value; Minecraft interns keys, so there equal
     * keys are also the same object.
     */
    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }

    public ResourceLocation m_135782_() { return location; }
    public ResourceLocation location() { return location; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
    }
    @Override public int hashCode() { return registryName.hashCode() * 31 + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
