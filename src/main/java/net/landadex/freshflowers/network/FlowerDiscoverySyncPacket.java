/*
 * Carries a set of resource locations to the client and swaps that set into the player's
 * flower-discovery capability. encode writes a count followed by each location. decode reads that
 * many locations back into a new set. handle then applies the set on the game thread.
 */
package net.landadex.freshflowers.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability;

public class FlowerDiscoverySyncPacket {

    private final Set<ResourceLocation> discoveredFlowers;

    public FlowerDiscoverySyncPacket(Set<ResourceLocation> discoveredFlowers) {
        this.discoveredFlowers = discoveredFlowers;
    }

    public static void encode(FlowerDiscoverySyncPacket msg, FriendlyByteBuf buf) {
        // The count prefix must equal the number of entries written below, because decode loops
        // exactly that many times. An empty set writes only 0.
        buf.writeInt(msg.discoveredFlowers.size());
        for (ResourceLocation rl : msg.discoveredFlowers) {
            buf.m_130085_(rl);
        }
    }

    public static FlowerDiscoverySyncPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        Set<ResourceLocation> discoveredFlowers = new HashSet<>();
        for (int i = 0; i < size; i++) {
            discoveredFlowers.add(buf.m_130281_());
        }
        return new FlowerDiscoverySyncPacket(discoveredFlowers);
    }

    public static void handle(FlowerDiscoverySyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                // Replace the client-side discovery set with the server's copy
                mc.f_91074_.getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(cap -> {
                    // If the capability is absent, nothing changes. If it is present, an empty
                    // message leaves the client set empty.
                    cap.getDiscoveredFlowers().clear();
                    cap.getDiscoveredFlowers().addAll(msg.discoveredFlowers);
                });
            }
        });
        // This is marked handled at once, outside the queued work, so it does not wait for the
        // capability update to run.
        ctx.get().setPacketHandled(true);
    }
}
