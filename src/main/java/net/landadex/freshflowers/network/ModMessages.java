/*
 * Builds one SimpleChannel in register(), using protocol "1" on both sides and a single
 * client-bound packet type, FlowerDiscoverySyncPacket, at index 0. sendToPlayer then routes any
 * message over that channel to one ServerPlayer. register() must run before any send, because
 * INSTANCE stays null until it does.
 */
package net.landadex.freshflowers.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.landadex.freshflowers.FreshFlowers;

/**
 * The mod's network channel. register() runs once from the FreshFlowers constructor.
 */
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // Both acceptance predicates compare against the same string, so a peer reporting any
        // other version string does not match.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(FreshFlowers.MOD_ID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Index 0 is this packet's discriminator, so any further message type needs its own index.
        INSTANCE.registerMessage(0, FlowerDiscoverySyncPacket.class, FlowerDiscoverySyncPacket::encode,
                FlowerDiscoverySyncPacket::decode, FlowerDiscoverySyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
