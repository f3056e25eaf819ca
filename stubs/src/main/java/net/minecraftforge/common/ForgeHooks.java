// Stand-in for Forge's ForgeHooks: the farmland trample hook. Forge posts a cancelable event there;
// nothing in this mod cancels it, so the trample goes ahead.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    public static boolean onFarmlandTrample(Level level, BlockPos pos, BlockState state, float fallDistance, Entity entity) {
        return true;
    }
}
