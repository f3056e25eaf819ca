/*
 * Applies fertilizer to flower farmland, whether the farmland is clicked directly or reached
 * through a flower crop or flower on it. On the server it delegates to
 * FlowerFarmlandBlock.fertilize. A successful fertilize plays effect 1505 and spends one item
 * unless the player has f_35937_ set, while a refused one messages the player and returns FAIL.
 * The tooltip puts two translated lines ahead of whatever the base item adds.
 */
package net.landadex.freshflowers.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.landadex.freshflowers.block.FlowerFarmlandBlock;
import net.landadex.freshflowers.block.FlowerSeedCropBlock;
import net.landadex.freshflowers.block.ModFlowerBlock;

import org.jetbrains.annotations.Nullable;

public class FertilizerItem extends Item {

    public FertilizerItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.freshflowers.on_consume").m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.freshflowers.growth_speed_25").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(itemStack, level, components, flag);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);

        BlockPos targetFarmland = clickedPos;
        BlockState targetState = clickedState;

        // Clicking a FlowerSeedCropBlock or ModFlowerBlock redirects the target to
        // clickedPos.m_7495_(), so the plant can be clicked instead of the soil; any other block
        // is tested as clicked.
        if (clickedState.m_60734_() instanceof FlowerSeedCropBlock || clickedState.m_60734_() instanceof ModFlowerBlock) {
            targetFarmland = clickedPos.m_7495_();
            targetState = level.m_8055_(targetFarmland);
        }

        if (targetState.m_60734_() instanceof FlowerFarmlandBlock) {
            // The client returns SUCCESS without calling fertilize, so the farmland's state is
            // changed only on the server.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            } else {
                boolean fertilized = FlowerFarmlandBlock.fertilize(level, targetFarmland, targetState);

                if (fertilized) {
                    if (level instanceof ServerLevel serverLevel) {
                        // 1505는 농작물에 '비료'를 줬을 때 나오는 초록색 파티클을 내뿜는 고유 이펙트 번호입니다.
                        serverLevel.m_46796_(1505, targetFarmland, 0);
                    }

                    // With a null player the item is always spent; only a present player with
                    // f_35937_ set keeps it.
                    if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
                        context.m_43722_().m_41774_(1);
                    }
                    return InteractionResult.CONSUME;
                } else {
                    // fertilize returning false always yields FAIL; with no player the message is
                    // skipped but the result is the same.
                    if (context.m_43723_() != null) {
                        context.m_43723_().m_5661_(
                                Component.m_237115_("message.freshflowers.fertilizer.already_used").m_130940_(ChatFormatting.RED),
                                true // true를 주면 채팅창이 아니라 화면 하단 액션바에 쏙 표시됩니다.
                        );
                    }
                    return InteractionResult.FAIL;
                }
            }
        }

        return InteractionResult.PASS;
    }
}
