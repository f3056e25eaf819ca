// Stand-in for Minecraft's Entity (with Forge's capabilities and canTrample): position, motion, look,
// ticking, fall handling and saving; its constructor posts AttachCapabilitiesEvent as Forge does.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public abstract class Entity implements ICapabilityProvider {
    private final EntityType<?> type;
    private final Level level;
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    public int tickCount;
    public int f_19797_;
    protected RandomSource random = RandomSource.create();
    protected RandomSource f_19796_ = random;
    private boolean noGravity;
    private boolean removed;
    private boolean capsValid = true;
    private float maxUpStep;
    public float fallDistance;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.addAll(event.getCapabilities().values());
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Level m_9236_() { return level; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_()); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146907_() { return (int) Math.floor(z); }
    public double m_20275_(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Places the entity with no previous movement. */
    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }

    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    /** The unit look vector from pitch (xRot) and yaw (yRot) in degrees; yaw 0 looks south (+z). */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    public RandomSource m_217043_() { return random; }
    public void setRandom(RandomSource random) { this.random = this.f_19796_ = random; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }
    public void m_274367_(float maxUpStep) { this.maxUpStep = maxUpStep; }

    /** Forge: a removed entity's capabilities are invalid until revived. */
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    public void m_146870_() {
        removed = true;
        invalidateCaps();
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }

    /** One tick: the previous position is kept, the tick count rises. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        f_19797_ = ++tickCount;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    /** Landing hands the fall to the block below. */
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) state.m_60734_().m_142072_(level, state, pos, this, fallDistance);
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
    }

    /** Forge: whether this fall may trample farmland; a living entity falling far enough. */
    public boolean canTrample(BlockState state, BlockPos pos, float fallDistance) {
        // Skips the mob-griefing rule and the minimum body size that Forge's check also requires,
        // so small non-player living entities can trample here.
        return this instanceof LivingEntity && level.random.nextFloat() < fallDistance - 0.5F;
    }

    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    protected void m_7324_(Entity entity) { }
    protected void m_6138_() { }
    public double m_6048_() { return type.getHeight() * 0.75; }
    public boolean m_6094_() { return false; }

    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }

    /**
     * Writes only the subclass data, while Minecraft also saves position, motion, rotation, fall
     * distance, UUID and Forge capabilities.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        m_7380_(tag);
        return tag;
    }

    /**
     * Reads only the subclass data, so position, motion and rotation keep their current values,
     * unlike Minecraft's load.
     */
    public void load(CompoundTag tag) { m_7378_(tag); }
}
