/*
 * Tests the flower discovery capability with a server player in a ModTestSupport level and a
 * LocalPlayer joined before each test, so every sync sent to the server player lands in the
 * client's copy of the set. Helpers read the set from any capability provider, build freshflowers
 * ids, hand stacks over through an ItemEntity and place a flower block. The cases cover which
 * items count, the events that record and sync, when a sync is skipped, the packet itself, NBT
 * saving and copying on clone.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.capability.FlowerDiscoveryCapability.FLOWER_DISCOVERY;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.entity.player.*;
import net.landadex.freshflowers.block.ModBlocks;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability.Provider;
import net.landadex.freshflowers.network.FlowerDiscoverySyncPacket;
import net.landadex.freshflowers.network.ModMessages;

/** J13: flower discovery, its sync to the client, saving and cloning. */
class DiscoveryTest {
    private ServerLevel level;
    private ServerPlayer server;
    private LocalPlayer client;

    @BeforeEach
    void join() {
        level = ModTestSupport.level();
        server = ModTestSupport.player(level, ItemStack.EMPTY);
        ClientLevel clientLevel = new ClientLevel();
        Minecraft.getInstance().setLevel(clientLevel, client = new LocalPlayer(clientLevel));
    }

    /**
     * Throws if the provider lacks the capability, so a missing attachment fails the test right
     * here.
     */
    private static Set<ResourceLocation> set(ICapabilityProvider p) {
        return p.getCapability(FLOWER_DISCOVERY).resolve().orElseThrow().getDiscoveredFlowers();
    }

    private static Set<ResourceLocation> ids(String... paths) {
        return Stream.of(paths).map(p -> new ResourceLocation("freshflowers", p)).collect(Collectors.toSet());
    }

    private static ItemStack stack(String id) {
        // Ids without a colon are taken as freshflowers ones, so "rose_seed" becomes
        // freshflowers:rose_seed.
        return new ItemStack(BuiltInRegistries.ITEM.getValue(new ResourceLocation(id.contains(":") ? id : "freshflowers:" + id)));
    }

    private void pickUp(String... items) {
        // Each stack is handed over by calling m_6123_ on a new ItemEntity with the server player.
        for (String id : items) new ItemEntity(level, 0.5, 0, 0.5, stack(id)).m_6123_(server);
    }

    /**
     * Both the server set and the synced client set must be exactly these freshflowers ids.
     */
    private void assertBothHold(String... flowers) {
        assertEquals(ids(flowers), set(server));
        assertEquals(ids(flowers), set(client));
    }

    private BlockPos flowerAt(String flower) {
        BlockPos pos = new BlockPos(3, 0, 3);
        level.m_7731_(pos, ModTestSupport.b(flower).m_49966_(), 2);
        return pos;
    }

    @Test
    void pickingUpASeedRecordsItsFlowerOnServerAndClient() {
        pickUp("rose_seed");
        assertBothHold("rose");
        // An ItemEntity gets no discovery capability.
        assertFalse(new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY).getCapability(FLOWER_DISCOVERY).isPresent());
    }

    @Test
    void flowerAndSeedNamesCountOnlyInTheModsNamespace() {
        ResourceLocation other = new ResourceLocation("othermod", "rose");
        if (!BuiltInRegistries.ITEM.containsKey(other)) BuiltInRegistries.ITEM.register(other, new Item(new Item.Properties()));
        pickUp("othermod:rose", "violet", "moon_flower_seed", "pink_flower", "fertilizer");
        assertBothHold("violet", "moon_flower", "pink_flower");
    }

    @Test
    void carryingContainerRightClickAndLoginRecord() {
        server.getInventory().setItem(5, stack("violet_seed"));
        level.m_7967_(server);
        for (int i = 1; i < 20; i++) level.tick();
        assertBothHold();
        level.tick();
        assertBothHold("violet");

        server.getInventory().setItem(6, stack("clover"));
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(server));
        assertBothHold("violet", "clover");

        ModTestSupport.click(server, flowerAt("marigold"), Direction.UP);
        assertBothHold("violet", "clover", "marigold");

        server.getInventory().setItem(7, stack("saffron_seed"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
        assertBothHold("violet", "clover", "marigold", "saffron");
    }

    @Test
    void syncIsSentOnlyOnChangeButAlwaysOnLogin() {
        pickUp("rose_seed");
        set(client).clear();
        pickUp("rose");
        ModTestSupport.click(server, flowerAt("rose"), Direction.UP);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(server));
        assertEquals(Set.of(), set(client));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server));
        assertEquals(ids("rose"), set(client));
    }

    @Test
    void packetCarriesTheSetAndIsDroppedWithoutClientPlayer() {
        Set<ResourceLocation> sent = ids("rose", "clover", "moon_flower");
        sent.add(new ResourceLocation("minecraft", "poppy"));
        ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(sent), server);
        assertEquals(sent, set(client));
        ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(Set.of()), server);
        assertEquals(Set.of(), set(client));
        Minecraft.getInstance().setLevel(new ClientLevel(), null);
        ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(sent), server);
    }

    @Test
    void providerSavesAndLoadsTheSet() {
        var saved = new Provider();
        set(saved).addAll(ids("rose", "african_daisy"));
        var loaded = new Provider();
        set(loaded).addAll(ids("violet"));
        loaded.deserializeNBT(saved.serializeNBT());
        assertEquals(ids("rose", "african_daisy"), set(loaded));
        assertFalse(saved.getCapability(CapabilityManager.get(new CapabilityToken<String>() { })).isPresent());
    }

    @Test
    void cloneCopiesTheSetAfterDeathAndFromTheEnd() {
        set(server).addAll(ids("rose", "saffron"));
        server.m_146870_(); // the host removes the old player, invalidating its capabilities
        for (boolean wasDeath : new boolean[] { true, false }) {
            var respawned = new ServerPlayer(level);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, server, wasDeath));
            assertEquals(ids("rose", "saffron"), set(respawned));
        }
        assertFalse(server.getCapability(FLOWER_DISCOVERY).isPresent());
    }
}
