// Stand-in for Forge's IForgeRegistry: the lookups the mod makes on a registry.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> extends Iterable<T> {
    ResourceLocation getKey(T value);
    T getValue(ResourceLocation id);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> getKeys();
}
