// Stand-in for Minecraft's Level: block states kept per position (air elsewhere), block entities,
// entities, game time, settable light, biomes and water, and a record of the sounds, particles and
// level events the player would see or hear.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements WorldGenLevel {
    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) { }
    public record Particles(ParticleOptions options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) { }
    public record LevelEvent(int type, BlockPos pos, int data) { }

    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random;
    public final RandomSource f_46441_;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> water = new HashSet<>();
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();
    private long gameTime;
    /** The raw brightness at every position; 15 is full daylight. */
    public int brightness = 15;

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.isClientSide = this.f_46443_ = clientSide;
        this.random = this.f_46441_ = RandomSource.create();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    @Override
    public FluidState m_6425_(BlockPos pos) { return water.contains(pos) ? FluidState.WATER_SOURCE : FluidState.EMPTY; }

    /** Flag 1 updates the six neighbours; flag 2 would send the change to clients. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Unlike Minecraft, the new block gets no onPlace call, and neighbour shapes are never
        // updated, whatever the flags.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!old.m_60713_(state.m_60734_())) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.m_142339_(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbour = pos.m_121945_(direction);
                BlockState neighbourState = m_8055_(neighbour);
                neighbourState.m_60734_().m_6861_(neighbourState, this, neighbour, state.m_60734_(), pos, false);
            }
        }
        return true;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * The drop flag is ignored: nothing drops and no break effect is recorded in levelEvents,
     * unlike Minecraft's destroyBlock.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public long m_46467_() { return gameTime; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    /** One game tick: time advances, block entity tickers run, then entities tick. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        gameTime++;
        // Block entities tick before entities here, while Minecraft's server tick runs entities
        // first.
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.getBlockPos());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    @Override
    public int m_45524_(BlockPos pos, int darken) { return Math.max(0, brightness - darken); }

    public void setWater(BlockPos pos) { water.add(pos); }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { biomes.put(pos, biome); }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { return new Holder<>(biomes.getOrDefault(pos, Biome.key("plains"))); }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored: every stored block counts, even a flower that MOTION_BLOCKING skips
        // in Minecraft, and water added through setWater never counts.
        int top = -64;
        for (BlockPos pos : blocks.keySet()) {
            if (pos.getX() == x && pos.getZ() == z) top = Math.max(top, pos.getY() + 1);
        }
        return top;
    }

    /** Whether any neighbour's block gives a redstone signal above 0. */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbour);
            // Only each neighbour's own signal counts here; a solid block powered by redstone does
            // not pass it on, unlike Minecraft's getSignal.
            if (state.m_60734_().m_6378_(state, this, neighbour, direction) > 0) return true;
        }
        return false;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    /**
     * Particles are recorded on both sides here, while Minecraft's addParticle does nothing on a
     * server level.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new Particles(options, x, y, z, 1, xd, yd, zd, 0));
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        m_7106_(options, x, y, z, xd, yd, zd);
    }

    public void m_46796_(int type, BlockPos pos, int data) { levelEvents.add(new LevelEvent(type, pos, data)); }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) { }

    public DamageSources m_269111_() { return new DamageSources(); }

    /**
     * This always returns true, even for an entity added twice; Minecraft rejects an entity whose
     * UUID is already present.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getEntities() { return entities; }
}
