/*
 * Seed item that plants its crop block only when the block at m_7495_ of the placement position is
 * FLOWER_FARMLAND. useOn rejects other spots with a red message and FAIL before any placement, and
 * m_40610_ repeats the same test at the placement step itself. The crop block is fetched from the
 * supplier on each m_40614_ call.
 */
package net.landadex.freshflowers.item;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.landadex.freshflowers.block.ModBlocks;

public class FlowerSeedItem extends ItemNameBlockItem {

    private final Supplier<? extends Block> cropBlockSupplier;

    public FlowerSeedItem(Supplier<? extends Block> cropBlockSupplier, Properties properties) {
        super(null, properties);
        this.cropBlockSupplier = cropBlockSupplier;
    }

    // 생성자에 null로 넘긴 블록 대신 Supplier의 작물 블록을 반환
    @Override
    public Block m_40614_() {
        return this.cropBlockSupplier.get();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // placePos is read from a BlockPlaceContext, as m_40610_ does, so both checks test the
        // same position.
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        BlockPos placePos = placeContext.m_8083_();
        Level level = placeContext.m_43725_();

        if (!canPlaceOnlyOnFlowerFarmland(level, placePos)) {
            // The literal message is sent only where f_46443_ is false and a player exists, but
            // FAIL is returned on both sides.
            if (!level.f_46443_ && context.m_43723_() != null) {
                context.m_43723_().m_5661_(
                        Component.m_237113_("이 작물은 일반 경작지에 심을 수 없습니다").m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResult.FAIL;
        }

        return super.m_6225_(context);
    }

    @Override
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        if (!canPlaceOnlyOnFlowerFarmland(context.m_43725_(), context.m_8083_())) {
            return false;
        }
        return super.m_40610_(context, state);
    }

    private static boolean canPlaceOnlyOnFlowerFarmland(Level level, BlockPos placePos) {
        return level.m_8055_(placePos.m_7495_()).m_60713_(ModBlocks.FLOWER_FARMLAND.get());
    }
}
