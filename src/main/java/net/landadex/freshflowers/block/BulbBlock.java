/*
 * A directional block that stores a facing plus LIT and POWERED flags, and LIT can be flipped in
 * two ways. A player use flips LIT directly. A neighbor update flips it only on a rising redstone
 * edge, found by comparing the live power check against the stored POWERED. Placement sets both
 * flags from the current power, so a bulb placed already powered does not toggle on its first
 * update. The facing picks one of six fixed shapes and is turned by rotations.
 */
package net.landadex.freshflowers.block;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.landadex.freshflowers.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class BulbBlock extends DirectionalBlock
{
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * A stem 6.5 to 9.5 wide from y 0 to 3 under a 5.5 to 10.5 body from y 3 to 8, so an UP bulb
     * rests on the floor. The other five shapes mirror this; NORTH, for example, puts the stem at
     * z 13 to 16, on the side opposite its facing.
     */
    private static final VoxelShape UP_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.5, 0.0, 6.5, 9.5, 3.0, 9.5),
            Block.m_49796_(5.5, 3.0, 5.5, 10.5, 8.0, 10.5)
    );

    private static final VoxelShape DOWN_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.5, 13.0, 6.5, 9.5, 16.0, 9.5),
            Block.m_49796_(5.5, 8.0, 5.5, 10.5, 13.0, 10.5)
    );

    private static final VoxelShape NORTH_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.5, 6.5, 13.0, 9.5, 9.5, 16.0),
            Block.m_49796_(5.5, 5.5, 8.0, 10.5, 10.5, 13.0)
    );

    private static final VoxelShape SOUTH_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.5, 6.5, 0.0, 9.5, 9.5, 3.0),
            Block.m_49796_(5.5, 5.5, 3.0, 10.5, 10.5, 8.0)
    );

    private static final VoxelShape WEST_SHAPE = Shapes.m_83110_(
            Block.m_49796_(13.0, 6.5, 6.5, 16.0, 9.5, 9.5),
            Block.m_49796_(8.0, 5.5, 5.5, 13.0, 10.5, 10.5)
    );

    private static final VoxelShape EAST_SHAPE = Shapes.m_83110_(
            Block.m_49796_(0.0, 6.5, 6.5, 3.0, 9.5, 9.5),
            Block.m_49796_(3.0, 5.5, 5.5, 8.0, 10.5, 10.5)
    );

    public BulbBlock(Properties pProperties)
    {
        super(pProperties);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_52588_, Direction.UP)
                .m_61124_(LIT, false)
                .m_61124_(POWERED, false)
        );
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext)
    {
        // Every facing not listed falls through to UP_SHAPE, and for a Direction that leaves only
        // UP.
        return switch (pState.m_61143_(f_52588_))
        {
            case DOWN -> DOWN_SHAPE;
            case NORTH -> NORTH_SHAPE;
            case SOUTH -> SOUTH_SHAPE;
            case WEST -> WEST_SHAPE;
            case EAST -> EAST_SHAPE;
            default -> UP_SHAPE;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(f_52588_, LIT, POWERED);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext pContext)
    {
        // LIT starts equal to POWERED. A bulb placed beside a live signal is therefore lit, and
        // its stored POWERED already matches, so the next neighbor update does not flip it.
        boolean isPowered = pContext.m_43725_().m_276867_(pContext.m_8083_());

        return m_49966_()
                .m_61124_(f_52588_, pContext.m_43719_())
                .m_61124_(POWERED, isPowered)
                .m_61124_(LIT, isPowered);
    }

    @Override
    public int m_6378_(BlockState pState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide)
    {
        // Returns 0 for every state and side.
        return 0;
    }

    @Override
    public boolean m_7899_(BlockState pState)
    {
        return true;
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving)
    {
        if (!pLevel.f_46443_)
        {
            boolean isPowered = pLevel.m_276867_(pPos);
            boolean previouslyPowered = pState.m_61143_(POWERED);

            // Only a change against the stored POWERED matters, so repeated updates while the
            // power holds do nothing. Example: unlit and unpowered, power arrives, so POWERED
            // becomes true, LIT becomes true and BULB_ON plays. When power drops, only POWERED is
            // cleared and the bulb stays lit until the next rising edge.
            if (isPowered != previouslyPowered)
            {
                BlockState newState = pState.m_61124_(POWERED, isPowered);
                // A rising redstone edge toggles the light
                if (isPowered)
                {
                    boolean currentlyLit = pState.m_61143_(LIT);
                    newState = newState.m_61124_(LIT, !currentlyLit);
                    pLevel.m_5594_(null, pPos, !currentlyLit ? ModSounds.BULB_ON.get() : ModSounds.BULB_OFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                // POWERED is written on a falling edge too; without that, the next rising edge
                // would not differ from the stored value and would be missed.
                pLevel.m_7731_(pPos, newState, 3);
            }
        }
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag)
    {
        // Both lines are added before the superclass's lines, so they appear first.
        tooltip.add(Component.m_237115_("tooltip.freshflowers.radius_3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.freshflowers.growth_speed_25").m_130940_(ChatFormatting.BLUE));
        super.m_5871_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit)
    {
        if (!pLevel.f_46443_)
        {
            // A use flips LIT and leaves POWERED alone. Under a held signal, the bulb keeps the
            // state chosen by hand until the power drops and rises again.
            boolean currentlyLit = pState.m_61143_(LIT);
            pLevel.m_7731_(pPos, pState.m_61124_(LIT, !currentlyLit), 3);
            pLevel.m_5594_(null, pPos, currentlyLit ? ModSounds.BULB_OFF.get() : ModSounds.BULB_ON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // The result depends on f_46443_, and the state change above happens only when it is
        // false.
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation)
    {
        // Only the facing is rotated; LIT and POWERED carry over unchanged.
        return pState.m_61124_(f_52588_, pRotation.m_55954_(pState.m_61143_(f_52588_)));
    }
}
