/*
 * Base class for flying mobs that wander, look for nearby flowers from the freshflowers namespace,
 * hover at one to pollinate it and sometimes drop its seed. Each m_8107_ call takes one branch in
 * order: it advances an active pollination if a target is held, otherwise it counts down the
 * cooldown (emitting pollen and growing crops beneath), otherwise every 20 calls it scans for the
 * nearest flower. tryStartPollination sets the target. tickPollination then moves toward it and
 * ends in completePollination or cancelPollination. The five pollination fields carry this state
 * between calls and are saved and restored by m_7380_ and m_7378_.
 */
package net.landadex.freshflowers.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.landadex.freshflowers.block.FlowerSeedCropBlock;
import net.landadex.freshflowers.block.ModBlocks;
import net.landadex.freshflowers.item.Moditems;

public abstract class AbstractButterflyEntity extends PathfinderMob {
/**
 * 20 * 60 * 15 = 18000 ticks, fifteen minutes at the rate the timeout comment gives. It is also
 * reused as the scan delay after a flower is given up.
 */
public static final int POLLINATION_COOLDOWN_TICKS = 20 * 60 * 15;
/**
 * Counted only on calls spent within attach distance, so this is 300 close calls, not 300 calls
 * since the target was chosen.
 */
private static final int POLLINATION_DURATION_TICKS = 300;
/**
 * A flower not pollinated within 1200 ticks, a minute, is given up as unreachable.
 */
private static final int POLLINATION_TIMEOUT_TICKS = 20 * 60;
private static final int POLLINATION_CHECK_INTERVAL_TICKS = 20;
/**
 * Serves as the half-width of the scanned box and also as a spherical cutoff on distance squared
 * (15 * 15 = 225).
 */
private static final int POLLINATION_RADIUS_BLOCKS = 15;
/**
 * The scanned box is 31 x 7 x 31, so each scan reads 6727 block states.
 */
private static final int POLLINATION_VERTICAL_SEARCH_BLOCKS = 3;
/**
 * 0.2025 is 0.45 squared, so progress counts only within 0.45 blocks of the attach point.
 */
private static final double POLLINATION_ATTACH_DISTANCE_SQR = 0.2025D;
private static final float POLLINATION_REWARD_CHANCE = 0.30F;
private static final double POLLINATION_MOVE_SPEED = 0.55D;
/**
 * Added to the velocity on every pollinating call, on top of the navigation request made with
 * POLLINATION_MOVE_SPEED.
 */
private static final double POLLINATION_PULL_SPEED = 0.035D;

/**
 * While positive, no scan happens. It counts down only while no target is held.
 */
private int pollinationCooldownTicks = 0;
private int pollinationCheckTicker = 0;
/**
 * Progress counts close calls only and is not lost when the mob drifts away. Elapsed counts every
 * unfinished call since the target was chosen.
 */
private int pollinationProgressTicks = 0;
private int pollinationElapsedTicks = 0;
/**
 * Non-null exactly when pollinating, which is the whole test in isPollinating.
 */
private BlockPos pollinationTargetPos = null;

protected AbstractButterflyEntity(EntityType<? extends AbstractButterflyEntity> type, Level level) {
    super(type, level);
    this.m_274367_(0.6F);
    this.f_21364_ = 0;
    this.m_21557_(false);
    // Paired with the FlyingPathNavigation from m_6037_, so the stroll goal and the pollination
    // approach both path through the air.
    this.f_21342_ = new FlyingMoveControl(this, 10, true);
}

/**
 * The value is not clamped. A value of zero or less acts as no cooldown. While a target is held it
 * does nothing yet, and completePollination overwrites it with 18000.
 */
public void setPollinationCooldownTicks(int ticks) {
    this.pollinationCooldownTicks = ticks;
}

@Override
public Packet<ClientGamePacketListener> m_5654_() {
    return NetworkHooks.getEntitySpawningPacket(this);
}

@Override
protected PathNavigation m_6037_(Level world) {
    return new FlyingPathNavigation(this, world);
}

@Override
protected void m_8099_() {
    // Goals are added with priorities 1 to 4: strolling first, then looking around, floating and
    // leaping.
    this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1.6, 20) {
        // Picks a random point within 16 blocks, 1 to 10 blocks above the ground
        @Override
        protected Vec3 m_7037_() {
            RandomSource random = AbstractButterflyEntity.this.m_217043_();
            // A random value r becomes an offset of (2r - 1) * 16, so r = 0.75 moves the target 8
            // blocks along that axis.
            double targetX = AbstractButterflyEntity.this.m_20185_() + (random.m_188501_() * 2 - 1) * 16.0F;
            double targetZ = AbstractButterflyEntity.this.m_20189_() + (random.m_188501_() * 2 - 1) * 16.0F;
            int groundY = AbstractButterflyEntity.this.m_9236_().m_6924_(
                Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(targetX), (int) Math.floor(targetZ));
            double minY = groundY + 1;
            double maxY = groundY + 10;
            // Example: with groundY 64 and a random value of 0.5, targetY = 65 + 0.5 * 9 = 69.5.
            double targetY = minY + random.m_188500_() * (maxY - minY);
            return new Vec3(targetX, targetY, targetZ);
        }
    });
    this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
    this.f_21345_.m_25352_(3, new FloatGoal(this));
    this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.5F));
}

@Override
public MobType m_6336_() {
    return MobType.f_21642_;
}

@Override
public double m_6048_() {
    return super.m_6048_() + 0.3D;
}

@Override
public SoundEvent m_7975_(DamageSource source) {
    // The one-argument ResourceLocation takes the minecraft namespace. The returned sound is
    // whatever the Forge registry holds under that id.
    return ForgeRegistries.SOUND_EVENTS
        .getValue(new ResourceLocation("entity.generic.hurt"));
}

@Override
public SoundEvent m_5592_() {
    return ForgeRegistries.SOUND_EVENTS
        .getValue(new ResourceLocation("entity.generic.death"));
}

@Override
public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
    // Returns false for every fall. Together with the empty m_7840_ below, falling has no effect
    // here.
    return false;
}

@Override
public boolean m_6469_(DamageSource source, float amount) {
    // Damage of either of these two DamageTypes is refused with false before the superclass sees
    // it. Every other source falls through.
    if (source.m_276093_(DamageTypes.f_268671_)) {
        return false;
    }
    if (source.m_276093_(DamageTypes.f_268585_)) {
        return false;
    }
    return super.m_6469_(source, amount);
}

public boolean m_6094_() {
    return true;
}

@Override
protected void m_7324_(Entity entityIn) {
    super.m_7324_(entityIn);
}

@Override
protected void m_6138_() {
    super.m_6138_();
}

@Override
protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    // no fall damage
}

// Gravity is always disabled, whatever value is requested
@Override
public void m_20242_(boolean ignored) {
    super.m_20242_(true);
}

@Override
public void m_8107_() {
    super.m_8107_();
    // Re-applied after super on every call, so the setting holds even if the superclass changes it
    // during the call.
    this.m_20242_(true);
    // Pollination, cooldown and scanning run only when the level's f_46443_ flag is false.
    if (this.m_9236_().f_46443_) {
        return;
    }
    int groundY = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, this.m_146903_(), this.m_146907_());
    // Example: with the ground at 64, a mob at Y 75.2 is above 74 and gets 0.01 of downward
    // velocity added, which keeps it near the 1 to 10 block band that stroll targets use.
    if (this.m_20186_() > groundY + 10) {
        this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.01D, 0.0D));
    }

    // The branch order matters. The cooldown does not count down during pollination, and the scan
    // ticker does not count down during the cooldown.
    if (this.isPollinating()) {
        this.tickPollination();
        this.spawnActivePollinationParticles();
        return;
    }

    if (this.pollinationCooldownTicks > 0) {
        this.pollinationCooldownTicks--;
        this.spawnCooldownPollenParticles();
        return;
    }

    // Pre-decrement: a ticker of 0, whether new or loaded, scans at once, then every 20 ticks, or
    // after a cooldown's wait once a flower was given up.
    if (--this.pollinationCheckTicker > 0) {
        return;
    }
    this.pollinationCheckTicker = POLLINATION_CHECK_INTERVAL_TICKS;

    this.tryStartPollination();
}

/**
 * Does nothing if no flower is found. Otherwise it resets both counters, so leftover values from a
 * cancelled attempt do not carry over.
 */
private void tryStartPollination() {
    BlockPos flowerPos = this.findNearbyModFlower();
    if (flowerPos == null) {
        return;
    }

    this.pollinationTargetPos = flowerPos.m_7949_();
    this.pollinationProgressTicks = 0;
    this.pollinationElapsedTicks = 0;
    this.m_21573_().m_26573_();
}

private boolean isPollinating() {
    return this.pollinationTargetPos != null;
}

/**
 * The flower is checked again on every call, so breaking or replacing it ends the attempt at once.
 * That cancel leaves the scan ticker at the 20 it was reset to, so the next scan comes 20 calls
 * later.
 */
private void tickPollination() {
    if (this.pollinationTargetPos == null) {
        return;
    }

    BlockState flowerState = this.m_9236_().m_8055_(this.pollinationTargetPos);
    if (!isPollinatableModFlower(flowerState)) {
        this.cancelPollination();
        return;
    }

    Vec3 attachPoint = Vec3.m_82512_(this.pollinationTargetPos).m_82520_(0.0D, 0.2D, 0.0D);
    this.moveTowardPollinationFlower(attachPoint);

    double distSqr = this.m_20275_(attachPoint.f_82479_, attachPoint.f_82480_, attachPoint.f_82481_);
    if (distSqr <= POLLINATION_ATTACH_DISTANCE_SQR) {
        this.pollinationProgressTicks++;
    }

    // Completion is tested before the timeout, and elapsed only increments when the pollination is
    // not complete. Example: staying close from call 901 gives progress 300 on call 1200 and
    // succeeds. Arriving on call 902 reaches only 299 when elapsed hits 1200, so it gives up.
    if (this.pollinationProgressTicks >= POLLINATION_DURATION_TICKS) {
        this.completePollination();
    } else if (++this.pollinationElapsedTicks >= POLLINATION_TIMEOUT_TICKS) {
        // Given up with no seed and no cooldown; the next scan waits as long as a cooldown, so the
        // same flower is not taken again at once.
        this.cancelPollination();
        this.pollinationCheckTicker = POLLINATION_COOLDOWN_TICKS;
    }
}

private void moveTowardPollinationFlower(Vec3 attachPoint) {
    // The navigation target is re-sent only when f_19797_ is a multiple of 5, while the velocity
    // pull below applies on every call.
    if (this.f_19797_ % 5 == 0) {
        this.m_21573_().m_26519_(attachPoint.f_82479_, attachPoint.f_82480_, attachPoint.f_82481_, POLLINATION_MOVE_SPEED);
    }

    Vec3 toTarget = attachPoint.m_82546_(this.m_20182_());
    // The threshold skips the pull when the mob is already at the point, where toTarget has almost
    // no length.
    if (toTarget.m_82556_() > 1.0E-6D) {
        Vec3 pull = toTarget.m_82541_().m_82490_(POLLINATION_PULL_SPEED);
        // The old velocity is multiplied by 0.6 before the pull is added, so with a steady pull p
        // the speed settles near p / 0.4. A pull of length 0.035 settles near 0.0875.
        this.m_20256_(this.m_20184_().m_82490_(0.6D).m_82549_(pull));
    }

    this.m_21563_().m_24946_(attachPoint.f_82479_, attachPoint.f_82480_, attachPoint.f_82481_);
}

/**
 * Whether or not a seed drops, the target is cleared and the full 18000-tick cooldown starts.
 * Elapsed is left as it is until the next start resets it.
 */
private void completePollination() {
    if (this.pollinationTargetPos == null) {
        return;
    }

    BlockPos sourcePos = this.pollinationTargetPos;
    if (this.f_19796_.m_188501_() < POLLINATION_REWARD_CHANCE) {
        this.tryDropSeedFromFlower(sourcePos);
    }

    this.pollinationTargetPos = null;
    this.pollinationProgressTicks = 0;
    this.pollinationCooldownTicks = POLLINATION_COOLDOWN_TICKS;
    this.m_21573_().m_26573_();
}

/**
 * Sets no cooldown and leaves elapsed untouched. Callers decide the scan delay.
 */
private void cancelPollination() {
    this.pollinationTargetPos = null;
    this.pollinationProgressTicks = 0;
    this.m_21573_().m_26573_();
}

/**
 * Returns the nearest qualifying block within 15 blocks of the mob, measured to block centres, or
 * null if there is none. The strict less-than keeps the first one found on a tie, scanning x, then
 * y, then z from the lowest value.
 */
private BlockPos findNearbyModFlower() {
    BlockPos center = this.m_20183_();
    BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
    BlockPos closest = null;
    double closestDistSqr = Double.MAX_VALUE;

    for (int x = center.m_123341_() - POLLINATION_RADIUS_BLOCKS; x <= center.m_123341_() + POLLINATION_RADIUS_BLOCKS; x++) {
        for (int y = center.m_123342_() - POLLINATION_VERTICAL_SEARCH_BLOCKS; y <= center.m_123342_() + POLLINATION_VERTICAL_SEARCH_BLOCKS; y++) {
            for (int z = center.m_123343_() - POLLINATION_RADIUS_BLOCKS; z <= center.m_123343_() + POLLINATION_RADIUS_BLOCKS; z++) {
                cursor.m_122178_(x, y, z);
                BlockState state = this.m_9236_().m_8055_(cursor);
                if (!isPollinatableModFlower(state)) {
                    continue;
                }
                double distSqr = this.m_20275_(cursor.m_123341_() + 0.5D, cursor.m_123342_() + 0.5D, cursor.m_123343_() + 0.5D);
                // Cuts the box corners. A flower 11 blocks off on both x and z is about 15.6 away
                // and is skipped even though it lies inside the box.
                if (distSqr > POLLINATION_RADIUS_BLOCKS * POLLINATION_RADIUS_BLOCKS) {
                    continue;
                }
                if (distSqr < closestDistSqr) {
                    closestDistSqr = distSqr;
                    // closest must not keep cursor itself, because the loop keeps moving it.
                    closest = cursor.m_7949_();
                }
            }
        }
    }
    return closest;
}

/**
 * Checks the flower again because it may have changed since the 300th close call. A flower with no
 * seed mapping drops nothing, but the cooldown still applies.
 */
private void tryDropSeedFromFlower(BlockPos sourcePos) {
    if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
        return;
    }

    BlockState flowerState = this.m_9236_().m_8055_(sourcePos);
    if (!isPollinatableModFlower(flowerState)) {
        return;
    }

    Item seedItem = getSeedItemForFlower(flowerState);
    if (seedItem == null) {
        return;
    }

    ItemEntity seedDrop = new ItemEntity(
        serverLevel,
        sourcePos.m_123341_() + 0.5D,
        sourcePos.m_123342_() + 0.4D,
        sourcePos.m_123343_() + 0.5D,
        new ItemStack(seedItem)
    );
    // Each horizontal component is (r - 0.5) * 0.04, so r = 0.75 gives 0.01. The vertical lift is
    // a fixed 0.10.
    seedDrop.m_20334_((this.f_19796_.m_188500_() - 0.5D) * 0.04D, 0.10D, (this.f_19796_.m_188500_() - 0.5D) * 0.04D);
    seedDrop.m_32060_();
    serverLevel.m_7967_(seedDrop);
}

/**
 * Covers eight flower blocks. Any other qualifying block returns null, so it can be pollinated but
 * never yields a seed.
 */
private static Item getSeedItemForFlower(BlockState flowerState) {
    if (flowerState.m_60713_(ModBlocks.PINK_FLOWER.get())) {
        return Moditems.PINK_FLOWER_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.VIOLET.get())) {
        return Moditems.VIOLET_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.ROSE.get())) {
        return Moditems.ROSE_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.MARIGOLD.get())) {
        return Moditems.MARIGOLD_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.AFRICAN_DAISY.get())) {
        return Moditems.AFRICAN_DAISY_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.CLOVER.get())) {
        return Moditems.CLOVER_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.SAFFRON.get())) {
        return Moditems.SAFFRON_SEED.get();
    }
    if (flowerState.m_60713_(ModBlocks.MOON_FLOWER.get())) {
        return Moditems.MOON_FLOWER_SEED.get();
    }
    return null;
}

/**
 * Needs both the f_13041_ block tag and a block registry key in the freshflowers namespace. Blocks
 * from other namespaces are never targeted, even if they carry the tag.
 */
private static boolean isPollinatableModFlower(BlockState state) {
    if (!state.m_204336_(BlockTags.f_13041_)) {
        return false;
    }
    ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
    return key != null && "freshflowers".equals(key.m_135827_());
}

private void spawnCooldownPollenParticles() {
    if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
        return;
    }
    // Runs when f_19797_ is a multiple of 10. Across an 18000-tick cooldown that is about 1800
    // chances to grow a crop.
    if (this.f_19797_ % 10 != 0) {
        return;
    }
    serverLevel.m_8767_(ParticleTypes.f_123782_, this.m_20185_(), this.m_20186_() + 0.4D, this.m_20189_(), 2, 0.18D, 0.12D, 0.18D, 0.0D);

    // Tries the block at the mob's own position first. Only if that is not a FlowerSeedCropBlock
    // does it try the block below, so at most one crop grows per call.
    BlockPos cropPos = this.m_20183_();
    BlockState cropState = serverLevel.m_8055_(cropPos);
    if (cropState.m_60734_() instanceof FlowerSeedCropBlock cropBlock) {
        cropBlock.growOneStage(serverLevel, cropPos, cropState);
        return;
    }

    cropPos = cropPos.m_7495_();
    cropState = serverLevel.m_8055_(cropPos);
    if (cropState.m_60734_() instanceof FlowerSeedCropBlock cropBlock) {
        cropBlock.growOneStage(serverLevel, cropPos, cropState);
    }
}

private void spawnActivePollinationParticles() {
    if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
        return;
    }
    // Runs when f_19797_ is a multiple of 6, with one particle each time.
    if (this.f_19797_ % 6 != 0) {
        return;
    }
    serverLevel.m_8767_(ParticleTypes.f_123782_, this.m_20185_(), this.m_20186_() + 0.35D, this.m_20189_(), 1, 0.10D, 0.08D, 0.10D, 0.0D);
}

@Override
public void m_7380_(CompoundTag compound) {
    super.m_7380_(compound);
    compound.m_128405_("PollinationCooldownTicks", this.pollinationCooldownTicks);
    compound.m_128405_("PollinationCheckTicker", this.pollinationCheckTicker);
    compound.m_128405_("PollinationProgressTicks", this.pollinationProgressTicks);
    compound.m_128405_("PollinationElapsedTicks", this.pollinationElapsedTicks);
    // The target is stored as a flag plus three ints, so a missing target is written explicitly
    // rather than left out.
    if (this.pollinationTargetPos != null) {
        compound.m_128379_("HasPollinationTarget", true);
        compound.m_128405_("PollinationTargetX", this.pollinationTargetPos.m_123341_());
        compound.m_128405_("PollinationTargetY", this.pollinationTargetPos.m_123342_());
        compound.m_128405_("PollinationTargetZ", this.pollinationTargetPos.m_123343_());
    } else {
        compound.m_128379_("HasPollinationTarget", false);
    }
}

@Override
public void m_7378_(CompoundTag compound) {
    super.m_7378_(compound);
    // Negative stored values are raised to 0. A restored target is not checked here; if it is no
    // longer a flower, the first tickPollination call cancels it.
    this.pollinationCooldownTicks = Math.max(0, compound.m_128451_("PollinationCooldownTicks"));
    this.pollinationCheckTicker = Math.max(0, compound.m_128451_("PollinationCheckTicker"));
    this.pollinationProgressTicks = Math.max(0, compound.m_128451_("PollinationProgressTicks"));
    this.pollinationElapsedTicks = Math.max(0, compound.m_128451_("PollinationElapsedTicks"));
    if (compound.m_128471_("HasPollinationTarget")) {
        this.pollinationTargetPos = new BlockPos(
            compound.m_128451_("PollinationTargetX"),
            compound.m_128451_("PollinationTargetY"),
            compound.m_128451_("PollinationTargetZ")
        );
    } else {
        this.pollinationTargetPos = null;
    }
}

/**
 * Starts from Mob.m_21552_ and overrides six attributes. ModEntities calls this through each
 * subclass name, and all three get these same values.
 */
public static AttributeSupplier.Builder createAttributes() {
    AttributeSupplier.Builder builder = Mob.m_21552_();
    builder = builder.m_22268_(Attributes.f_22279_, 0.17);
    builder = builder.m_22268_(Attributes.f_22276_, 3);
    builder = builder.m_22268_(Attributes.f_22284_, 0);
    builder = builder.m_22268_(Attributes.f_22281_, 3);
    builder = builder.m_22268_(Attributes.f_22277_, 16);
    builder = builder.m_22268_(Attributes.f_22280_, 0.17);
    return builder;
}
}
