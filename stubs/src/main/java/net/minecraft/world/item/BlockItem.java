// Stand-in for Minecraft's BlockItem: places its block where the click allows it.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() { return block; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        if (!placeContext.canPlace()) return InteractionResult.FAIL;
        BlockState state = m_40614_().m_5573_(placeContext);
        if (state == null || !m_40610_(placeContext, state)) return InteractionResult.FAIL;
        Level level = placeContext.m_43725_();
        level.m_7731_(placeContext.m_8083_(), state, 11);
        Player player = placeContext.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) placeContext.m_43722_().m_41774_(1);
        // There is no place sound, setPlacedBy call or game event here, unlike Minecraft's
        // BlockItem.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Only survival is checked here, while Minecraft also rejects a spot that an entity's
     * collision box blocks.
     */
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        m_40614_().m_5871_(stack, level, tooltip, flag);
    }
}
