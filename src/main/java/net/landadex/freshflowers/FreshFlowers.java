/*
 * Sets up the mod: it registers content, networking and a per-player flower discovery capability,
 * and it hooks game events that keep that capability current. Discovery is recorded only on the
 * server, from inventory scans (on a one-second tick, on opening a container, on login), from item
 * pickups and from right-clicking the mod's flower blocks. Whenever the discovered set grows, or a
 * player logs in, the full set is sent to that player's client in a sync packet. It also adds a
 * farmer trade and copies discoveries onto respawned players. Client-only nested classes register
 * butterfly renderers and petal particles, and drop petals from a worn flower crown.
 */
package net.landadex.freshflowers;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.landadex.freshflowers.block.ModBlocks;
import net.landadex.freshflowers.block.ModFlowerBlock;
import net.landadex.freshflowers.block.entity.ModBlockEntities;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability;
import net.landadex.freshflowers.client.model.ButterflyModel;
import net.landadex.freshflowers.client.renderer.ButterflyRenderer;
import net.landadex.freshflowers.entity.ButterflyEntity;
import net.landadex.freshflowers.entity.ModEntities;
import net.landadex.freshflowers.item.ModCreativeModTabs;
import net.landadex.freshflowers.item.Moditems;
import net.landadex.freshflowers.network.FlowerDiscoverySyncPacket;
import net.landadex.freshflowers.network.ModMessages;
import net.landadex.freshflowers.particle.FlowerPetalParticle;
import net.landadex.freshflowers.particle.ModParticles;
import net.landadex.freshflowers.sound.ModSounds;
import net.landadex.freshflowers.world.ModFeatures;

import org.slf4j.Logger;

@Mod(FreshFlowers.MOD_ID)
public class FreshFlowers {
    /**
     * Serves as the namespace filter for registry lookups and as the namespace of every discovery
     * id, so blocks and items from other mods never count as flowers.
     */
    public static final String MOD_ID = "freshflowers";

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    public FreshFlowers(FMLJavaModLoadingContext context) {
        // Deferred registries and setup listeners go on the mod bus, while gameplay handlers go on
        // the global Forge bus below.
        IEventBus modEventBus = context.getModEventBus();

        ModCreativeModTabs.register(modEventBus);
        Moditems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModEntities.register(modEventBus);

        // The channel must exist before any handler calls sendToPlayer.
        ModMessages.register();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ModEntities::registerAttributes);
        modEventBus.addListener(this::registerCaps);

        // register(this) only picks up the @SubscribeEvent instance methods; the private handlers
        // below are added one by one with addListener.
        MinecraftForge.EVENT_BUS.register(this);
        // AttachCapabilitiesEvent is generic, so it needs a generic listener keyed on
        // Entity.class; narrowing to Player happens inside the handler.
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, this::onAttachCapabilitiesPlayer);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerCloned);
        MinecraftForge.EVENT_BUS.addListener(this::onItemPickup);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerContainerOpen);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        MinecraftForge.EVENT_BUS.addListener(this::onVillagerTrades);
        MinecraftForge.EVENT_BUS.addListener(this::onRightClickBlock);

        MinecraftForge.EVENT_BUS.addListener(this::onPlayerTick);
    }

    // Server side: rescan the inventory once every 20 ticks
    private void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The server-side and END-phase checks make the client copy of the player never rescan,
        // and the scan runs once per tick rather than once per phase.
        if (event.phase == TickEvent.Phase.END && !event.player.level().isClientSide) {
            // At 20 ticks per second this is once a second; for example, game time 40 scans and 41
            // does not. Every online player is scanned on the same tick.
            if (event.player.level().getGameTime() % 20 == 0) {
                checkAndDiscoverFlowers(event.player, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Right-clicking a flower block uses the block's registry path directly as the flower id, with
     * no suffix stripping, unlike the item matching in discoverFromStack.
     */
    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getLevel().isClientSide) {
            BlockState state = event.getLevel().getBlockState(event.getPos());
            if (state.getBlock() instanceof ModFlowerBlock) {
                ResourceLocation blockName = ForgeRegistries.BLOCKS.getKey(state.getBlock());
                // Blocks from other namespaces never count.
                if (blockName != null && blockName.getNamespace().equals(FreshFlowers.MOD_ID)) {
                    String path = blockName.getPath();
                    event.getEntity().getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(discovery -> {
                        ResourceLocation flowerId = new ResourceLocation(FreshFlowers.MOD_ID, path);
                        if (!discovery.isDiscovered(flowerId)) {
                            discovery.discover(flowerId);
                            // The whole discovered set is sent, not just the new id, so the client
                            // can replace what it holds.
                            ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(discovery.getDiscoveredFlowers()), (ServerPlayer) event.getEntity());
                        }
                    });
                }
            }
        }
    }

    private void onVillagerTrades(VillagerTradesEvent event) {
        // Adds an offer to the novice (level 1) farmer list: 1 emerald for 1 random seed bag, 12
        // uses before it locks, 2 villager XP per trade and a 0.05 price multiplier.
        if (event.getType() == VillagerProfession.FARMER) {
            event.getTrades().get(1).add((entity, random) -> new MerchantOffer(
                    new ItemStack(Items.EMERALD, 1),
                    new ItemStack(Moditems.RANDOM_SEED_BAG.get(), 1),
                    12, 2, 0.05F
            ));
        }
    }

    private void registerCaps(RegisterCapabilitiesEvent event) {
        // Registers the capability type so the FLOWER_DISCOVERY token can resolve.
        event.register(FlowerDiscoveryCapability.FlowerDiscovery.class);
    }

    private void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // The isPresent check stops the provider from being attached a second time if the entity
        // already has the capability.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).isPresent()) {
            event.addCapability(new ResourceLocation(FreshFlowers.MOD_ID, "flower_discovery"), new FlowerDiscoveryCapability.Provider());
        }
    }

    // Carry discovered flowers over to the respawned player
    private void onPlayerCloned(PlayerEvent.Clone event) {
        // Death clones and returns from the End both make a new player with empty capabilities.
        // The original's were invalidated when it was removed, so they are revived for the copy.
        event.getOriginal().reviveCaps();
        // The copy runs only if both players expose the capability; otherwise the new player keeps
        // an empty set.
        event.getOriginal().getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(oldStore -> {
            event.getEntity().getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        // Invalidates the revived capabilities again once the copy is done, so the original is
        // left as it was found.
        event.getOriginal().invalidateCaps();
    }

    private void onItemPickup(EntityItemPickupEvent event) {
        // The picked-up stack is passed separately because this event fires before the item
        // reaches the inventory, so the scan alone would miss it.
        checkAndDiscoverFlowers(event.getEntity(), event.getItem().getItem());
    }

    private void onPlayerContainerOpen(PlayerContainerEvent.Open event) {
        checkAndDiscoverFlowers(event.getEntity(), ItemStack.EMPTY);
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The sync below goes out even when the scan found nothing new, so the client starts each
        // session with the server's set.
        checkAndDiscoverFlowers(event.getEntity(), ItemStack.EMPTY);
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(discovery -> {
                ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(discovery.getDiscoveredFlowers()), serverPlayer);
            });
        }
    }

    /**
     * Marks flowers found in the picked-up stack and in every inventory slot, which for a player
     * includes armour and offhand. It sends at most one sync per call, and only when something was
     * new and the player is a ServerPlayer.
     */
    private void checkAndDiscoverFlowers(Player player, ItemStack pickedUpStack) {
        player.getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY).ifPresent(discovery -> {
            boolean discoveredAny = false;

            if (!pickedUpStack.isEmpty()) {
                if (discoverFromStack(discovery, pickedUpStack)) {
                    discoveredAny = true;
                }
            }

            for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty()) {
                    if (discoverFromStack(discovery, stack)) {
                        discoveredAny = true;
                    }
                }
            }

            if (discoveredAny && player instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToPlayer(new FlowerDiscoverySyncPacket(discovery.getDiscoveredFlowers()), serverPlayer);
            }
        });
    }

    // Marks the flower matching this item (flower, seed or "_flower" variant) as discovered; true if it was new
    private boolean discoverFromStack(FlowerDiscoveryCapability.FlowerDiscovery discovery, ItemStack stack) {
        // Maps an item path to a flower name by exact match on the bare name or the name plus
        // "_seed" or "_flower". For example, "rose_seed" and "rose_flower" both give
        // freshflowers:rose. Entries are matched exactly, so at most one can hit, and the loop
        // stops there whether or not the flower was new.
        ResourceLocation itemRegistryName = ForgeRegistries.ITEMS.getKey(stack.getItem());
        if (itemRegistryName != null && itemRegistryName.getNamespace().equals(FreshFlowers.MOD_ID)) {
            String path = itemRegistryName.getPath();

            String[] flowers = {"pink_flower", "violet", "rose", "marigold", "african_daisy", "clover", "saffron", "moon_flower"};
            for (String flower : flowers) {
                if (path.equals(flower) || path.equals(flower + "_seed") || path.equals(flower + "_flower")) {
                    ResourceLocation flowerId = new ResourceLocation(FreshFlowers.MOD_ID, flower);
                    if (!discovery.isDiscovered(flowerId)) {
                        discovery.discover(flowerId);
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup can run off the main thread, so registry-touching work is queued onto it.
        event.enqueueWork(() -> {
            ModBlocks.registerFlowerPots();
            ButterflyEntity.init();
        });
    }

    /**
     * Handles client-only mod-bus events: model layers, entity renderers and particle providers.
     */
    @Mod.EventBusSubscriber(modid = FreshFlowers.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // The layer definition must be registered before the renderers bake the butterfly
            // model.
            event.registerLayerDefinition(ButterflyModel.LAYER_LOCATION, ButterflyModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // All three butterfly types share one renderer class.
            EntityRenderers.register(ModEntities.MONARCH_BUTTERFLY.get(), ButterflyRenderer::new);
            EntityRenderers.register(ModEntities.CLOUDED_YELLOW_BUTTERFLY.get(), ButterflyRenderer::new);
            EntityRenderers.register(ModEntities.BLUE_MORPHO_BUTTERFLY.get(), ButterflyRenderer::new);
        }

        @SubscribeEvent
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(ModParticles.FLOWER_PETAL.get(), FlowerPetalParticle.Provider::new);
            event.registerSpriteSet(ModParticles.CHERRY_PETAL.get(), FlowerPetalParticle.Provider::new);
        }
    }

    /**
     * Handles client-only events on the Forge bus during play.
     */
    @Mod.EventBusSubscriber(modid = FreshFlowers.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        // Drops petals from a worn flower crown while the player is moving
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.getInstance();
            // Guards the time before a world is loaded, when there is no level or local player
            // yet.
            if (mc.level == null || mc.player == null) return;

            // No petals fall while the game is paused or any screen is open.
            if (mc.isPaused() || mc.screen != null) {
                return;
            }

            if (mc.player.getItemBySlot(EquipmentSlot.HEAD).getItem() != Moditems.FLOWER_CROWN.get()) {
                return;
            }

            // Passes on about one tick in six, so roughly 3.3 petals a second at 20 ticks per
            // second.
            if (mc.level.random.nextInt(6) != 0) {
                return;
            }

            // xo, yo and zo hold last tick's position, so any movement counts, including falling
            // or jumping in place.
            if (mc.player.getX() == mc.player.xo && mc.player.getY() == mc.player.yo && mc.player.getZ() == mc.player.zo) {
                return;
            }

            // Spawns within ±0.3 blocks horizontally and 1.6 to 1.8 blocks above the feet, around
            // head height.
            double x = mc.player.getX() + (mc.level.random.nextDouble() - 0.5D) * 0.6D;
            double y = mc.player.getY() + 1.6D + mc.level.random.nextDouble() * 0.2D;
            double z = mc.player.getZ() + (mc.level.random.nextDouble() - 0.5D) * 0.6D;

            // Horizontal drift stays within ±0.01, and vertical speed lies between -0.01 and
            // -0.02, so each petal always starts falling.
            double vx = (mc.level.random.nextDouble() - 0.5D) * 0.02D;
            double vy = -0.01D - mc.level.random.nextDouble() * 0.01D;
            double vz = (mc.level.random.nextDouble() - 0.5D) * 0.02D;

            mc.level.addParticle(ModParticles.FLOWER_PETAL.get(), x, y, z, vx, vy, vz);
        }
    }
}
