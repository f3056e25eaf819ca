// Stand-in for Minecraft's BlockBehaviour: the overridable behaviour of a block and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking; }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    public boolean m_7899_(BlockState state) { return false; }

    public static class Properties {
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        /**
         * Copies only light, collision, occlusion, random ticking and sound, unlike Minecraft,
         * which also copies hardness, resistance, friction and the rest.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.lightEmission = block.properties.lightEmission;
            p.hasCollision = block.properties.hasCollision;
            p.canOcclude = block.properties.canOcclude;
            p.isRandomlyTicking = block.properties.isRandomlyTicking;
            p.soundType = block.properties.soundType;
            return p;
        }

        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        public Properties m_60955_() { this.canOcclude = false; return this; }
        public Properties m_60977_() { this.isRandomlyTicking = true; return this; }
        public Properties noCollission() { this.hasCollision = false; this.canOcclude = false; return this; }
    }
}
