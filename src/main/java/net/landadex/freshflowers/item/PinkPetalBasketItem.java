/*
 * Makes an item that the player holds in use, and while it is in use the server emits a burst of
 * petal particles ahead of the player every 30 ticks. m_8105_ reports 72000 as the full use
 * length. m_5929_ runs during the use and turns the remaining count into elapsed ticks against
 * that same length, deciding when spawnForwardPetals fires.
 */
package net.landadex.freshflowers.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.landadex.freshflowers.particle.ModParticles;

public class PinkPetalBasketItem extends Item {
    /**
     * 72000 ticks is one hour at the usual 20 ticks per second, so a use rarely runs out before
     * the player lets go.
     */
    private static final int USE_DURATION_TICKS = 72000;
    private static final int PARTICLE_INTERVAL_TICKS = 30;

    public PinkPetalBasketItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Only a player holding the item on a ServerLevel produces particles; client calls and
        // non-player users return at once.
        if (!(livingEntity instanceof Player player) || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // The remaining count falls from the full duration. With 71970 left, usedTicks is 30 and a
        // burst fires, then again at 60, 90 and so on. The usedTicks > 0 test skips the tick where
        // nothing has elapsed.
        int usedTicks = this.m_8105_(stack) - remainingUseDuration;
        if (usedTicks > 0 && usedTicks % PARTICLE_INTERVAL_TICKS == 0) {
            spawnForwardPetals(serverLevel, player);
        }
    }

    private static void spawnForwardPetals(ServerLevel level, Player player) {
        Vec3 look = player.m_20154_().m_82541_();
        // The spawn point sits 0.65 along the look vector from the player's m_146892_ position;
        // the spawn call then lowers it by a further 0.1.
        Vec3 origin = player.m_146892_().m_82549_(look.m_82490_(0.65D));

        for (int i = 0; i < 8; i++) {
            // Each axis gets jitter of (r - 0.5) * 0.08 from the level's random source, keeping it
            // within about ±0.04.
            double spreadX = (level.f_46441_.m_188500_() - 0.5D) * 0.08D;
            double spreadY = (level.f_46441_.m_188500_() - 0.5D) * 0.08D;
            double spreadZ = (level.f_46441_.m_188500_() - 0.5D) * 0.08D;

            // Velocity is the look vector scaled by 0.12 plus the jitter. If look is (0, 0, 1),
            // the result is roughly (±0.04, ±0.04, 0.12 ± 0.04).
            double velocityX = look.f_82479_ * 0.12D + spreadX;
            double velocityY = look.f_82480_ * 0.12D + spreadY;
            double velocityZ = look.f_82481_ * 0.12D + spreadZ;

            // Each of the 8 calls sends a single particle with a count of 0. That makes the three
            // velocity values its motion, with the final 1.0 as their multiplier.
            level.m_8767_(
                    ModParticles.CHERRY_PETAL.get(),
                    origin.f_82479_,
                    origin.f_82480_ - 0.1D,
                    origin.f_82481_,
                    0,
                    velocityX,
                    velocityY,
                    velocityZ,
                    1.0D
            );
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        super.m_5551_(stack, level, livingEntity, timeCharged);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        return super.m_5922_(stack, level, livingEntity);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
    }
}
