/*
 * Models a can holding 0 to 5 units of water in the stack's tag that refills to 5 from water and
 * spends one unit per use on flower farmland. m_7203_ traces from the player for a water source
 * block. m_6225_ checks the clicked block for water first and otherwise passes flower farmland to
 * FlowerFarmlandBlock.water and decrements the count. Every change to the count, plus the
 * particles and sounds, happens only on a ServerLevel. m_142522_ and m_142158_ read the same count
 * back to show a bar on the item.
 */
package net.landadex.freshflowers.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.landadex.freshflowers.block.FlowerFarmlandBlock;
import net.landadex.freshflowers.block.ModBlocks;

import org.jetbrains.annotations.Nullable;

public class WateringCanItem extends Item {
    /**
     * A stack without this key reads as 0, so a new can starts empty and must be filled before its
     * first pour.
     */
    private static final String WATER_KEY = "WaterAmount";
    /**
     * Each refill sets the count to this value, giving five pours per fill.
     */
    private static final int MAX_WATER = 5;

    public WateringCanItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.freshflowers.on_use").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.freshflowers.growth_speed_25").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // With SOURCE_ONLY the trace stops on water source blocks, so aiming at open water counts
        // as a water hit even with no solid block targeted.
        BlockHitResult hitResult = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);

        if (hitResult.m_6662_() == HitResult.Type.BLOCK && isWater(level, hitResult.m_82425_())) {
            if (level instanceof ServerLevel serverLevel) {
                refill(serverLevel, stack);
                spawnWaterParticles(serverLevel, hitResult.m_82425_());
                playFillSound(serverLevel, hitResult.m_82425_());
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // An empty can reaches this check only when the trace found no water. The warning is sent
        // only on the server side, and every other case passes the stack through via m_19098_.
        if (!level.f_46443_ && getWaterAmount(stack) <= 0) {
            player.m_5661_(Component.m_237115_("message.freshflowers.watering_can.empty").m_130940_(ChatFormatting.RED), true);
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        BlockState state = level.m_8055_(pos);

        // Checking the clicked position for water first means a water block always refills the can
        // rather than falling through to the farmland test.
        if (isWater(level, pos)) {
            if (level instanceof ServerLevel serverLevel) {
                refill(serverLevel, stack);
                spawnWaterParticles(serverLevel, pos);
                playFillSound(serverLevel, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Any block other than flower farmland returns PASS and leaves the count untouched.
        if (!state.m_60713_(ModBlocks.FLOWER_FARMLAND.get())) {
            return InteractionResult.PASS;
        }

        int currentWater = getWaterAmount(stack);
        if (currentWater <= 0) {
            // The context's player can be null, so the warning is guarded. FAIL is returned on
            // both sides either way.
            if (!level.f_46443_ && context.m_43723_() != null) {
                context.m_43723_().m_5661_(Component.m_237115_("message.freshflowers.watering_can.empty").m_130940_(ChatFormatting.RED), true);
            }
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel) {
            // The farmland update comes before the decrement, so a can with 3 units waters once
            // and then holds 2.
            FlowerFarmlandBlock.water(serverLevel, pos, state);
            setWaterAmount(stack, currentWater - 1);
            spawnWaterParticles(serverLevel, pos);
            playPourSound(serverLevel, pos);
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar appears only while the can holds water.
        return getWaterAmount(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales the count to a 13-step bar: 3 units gives round(7.8) = 8, 5 gives 13, and 0 gives
        // 0.
        return Math.round(13.0F * ((float) getWaterAmount(stack) / MAX_WATER));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0x4AA8FF;
    }

    private static void refill(ServerLevel level, ItemStack stack) {
        // Refilling always tops up to MAX_WATER whatever the current count, so a can with 4 units
        // and one with 0 both end at 5.
        setWaterAmount(stack, MAX_WATER);
    }

    private static boolean isWater(Level level, BlockPos pos) {
        // Tests the fluid state at the position against the water tag, so any fluid in that tag
        // counts as water.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    private static int getWaterAmount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(WATER_KEY)) {
            return 0;
        }

        // Clamping on read as well as on write means a tag value of 9 reads as 5 and -2 reads as
        // 0.
        return Math.max(0, Math.min(MAX_WATER, tag.m_128451_(WATER_KEY)));
    }

    private static void setWaterAmount(ItemStack stack, int amount) {
        // The value is clamped to 0 through MAX_WATER before storing, so a decrement from 0 still
        // stores 0.
        stack.m_41784_().m_128405_(WATER_KEY, Math.max(0, Math.min(MAX_WATER, amount)));
    }

    private static void spawnWaterParticles(ServerLevel level, BlockPos pos) {
        // Eight particles are spread about 0.35 across and 0.15 up around the top centre of the
        // block, with speed 0.01.
        level.m_8767_(
                ParticleTypes.f_123769_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 1.0D,
                pos.m_123343_() + 0.5D,
                8,
                0.35D,
                0.15D,
                0.35D,
                0.01D
        );
    }

    private static void playFillSound(ServerLevel level, BlockPos pos) {
        // A null player argument makes the sound go to every nearby player, including the one
        // holding the can.
        level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.PLAYERS, 0.8F, 1.0F);
    }

    private static void playPourSound(ServerLevel level, BlockPos pos) {
        // Pouring plays quieter and slightly higher than filling: volume 0.65 and pitch 1.1,
        // against 0.8 and 1.0.
        level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.PLAYERS, 0.65F, 1.1F);
    }
}
