/*
 * Tracks which flowers a holder has discovered, as a set of ResourceLocations, and exposes it
 * through the Forge capability FLOWER_DISCOVERY. Provider owns one FlowerDiscovery, hands it out
 * through a LazyOptional and passes NBT saving and loading to it. The set is stored as a list of
 * id strings under DiscoveredFlowers. copyFrom replaces one set's contents with another's.
 */
package net.landadex.freshflowers.capability;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowerDiscoveryCapability {
    public static final Capability<FlowerDiscovery> FLOWER_DISCOVERY = CapabilityManager.get(new CapabilityToken<>() { });

    public static class FlowerDiscovery {
        /**
         * Because this is a set, discovering the same flower twice leaves a single entry.
         */
        private final Set<ResourceLocation> discoveredFlowers = new HashSet<>();

        public void discover(ResourceLocation flower) {
            discoveredFlowers.add(flower);
        }

        public boolean isDiscovered(ResourceLocation flower) {
            return discoveredFlowers.contains(flower);
        }

        public Set<ResourceLocation> getDiscoveredFlowers() {
            // Returns the live set rather than a copy, so callers that change it change the
            // discovery state directly.
            return discoveredFlowers;
        }

        public void copyFrom(FlowerDiscovery other) {
            // Clearing first makes this a replacement rather than a merge.
            this.discoveredFlowers.clear();
            this.discoveredFlowers.addAll(other.discoveredFlowers);
        }

        public CompoundTag saveNBT() {
            CompoundTag nbt = new CompoundTag();
            ListTag list = new ListTag();
            for (ResourceLocation rl : discoveredFlowers) {
                list.add(StringTag.m_129297_(rl.toString()));
            }
            nbt.m_128365_("DiscoveredFlowers", list);
            return nbt;
        }

        public void loadNBT(CompoundTag nbt) {
            // Loading also replaces the contents, so any entries present before the load are
            // dropped.
            discoveredFlowers.clear();
            ListTag list = nbt.m_128437_("DiscoveredFlowers", 8); // 8 = String tag type
            for (int i = 0; i < list.size(); i++) {
                discoveredFlowers.add(new ResourceLocation(list.m_128778_(i)));
            }
        }
    }

    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final FlowerDiscovery instance = new FlowerDiscovery();
        private final LazyOptional<FlowerDiscovery> optional = LazyOptional.of(() -> instance);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // orEmpty returns the stored optional only when cap is FLOWER_DISCOVERY and an empty
            // one for any other capability; side plays no part.
            return FLOWER_DISCOVERY.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            return instance.saveNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            instance.loadNBT(nbt);
        }
    }
}
