package net.landadex.freshflowers;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.StandInLoader;

/**
 * Shared setup for the tests: the mod loaded once through the stand-in loader, a fresh server level
 * and a player standing in it.
 */
public final class ModTestSupport {
    /** The mod's eight flowers, in registration order. */
    public static final List<String> FLOWERS = List.of("pink_flower", "violet", "rose", "marigold", "african_daisy", "clover", "saffron", "moon_flower");

    private ModTestSupport() {
    }

    /** The mod's block registered under the given path. */
    public static Block b(String id) {
        return BuiltInRegistries.BLOCK.getValue(new ResourceLocation("freshflowers", id));
    }

    public static ServerLevel level() {
        StandInLoader.load();
        return new ServerLevel();
    }

    public static ServerPlayer player(ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 0, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    /** The player right-clicks the given face of the block at pos, as the host's click flow does. */
    public static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
    }
}
