// Stand-in for Minecraft's Item (with Forge's onArmorTick): the overridable item behaviour.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item asItem() { return this; }

    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }
    public boolean m_142522_(ItemStack stack) { return stack.getDamageValue() > 0; }
    public int m_142158_(ItemStack stack) { return Math.round(13.0F - stack.getDamageValue() * 13.0F / maxDamage); }
    /**
     * The bar is always pure green here, unlike Minecraft, whose bar shifts from green toward red
     * as damage grows.
     */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) { }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) { }

    /** Forge: called each tick for an armour item a player wears. */
    public void onArmorTick(ItemStack stack, Level level, Player player) { }

    /** Casts a ray 5 blocks from the eyes along the look; it stops at a block, or at water unless fluids are ignored. */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        BlockPos previous = blockAt(eye);
        // Unlike Minecraft's exact clip against block outlines, this samples every 0.05 blocks and
        // treats any non-air block as a full cube; SOURCE_ONLY acts as ANY.
        for (double distance = 0; distance <= 5.0; distance += 0.05) {
            Vec3 point = eye.m_82549_(look.m_82490_(distance));
            BlockPos pos = blockAt(point);
            boolean fluid = fluidMode != ClipContext.Fluid.NONE && !level.m_6425_(pos).isEmpty();
            if (!level.m_8055_(pos).isAir() || fluid) {
                return new BlockHitResult(point, faceToward(pos, previous), pos, false);
            }
            previous = pos;
        }
        Vec3 end = eye.m_82549_(look.m_82490_(5.0));
        return BlockHitResult.miss(end, Direction.UP, blockAt(end));
    }

    private static BlockPos blockAt(Vec3 point) {
        return BlockPos.containing(point.x, point.y, point.z);
    }

    private static Direction faceToward(BlockPos pos, BlockPos from) {
        for (Direction direction : Direction.values()) {
            if (pos.m_121945_(direction).equals(from)) return direction;
        }
        // A diagonal step between samples falls back to UP here, where Minecraft reports the face
        // actually hit.
        return Direction.UP;
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        /**
         * Both durability and stack size are accepted here, unlike Minecraft, which throws when
         * durability is already set.
         */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties defaultDurability(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }
    }
}
