package net.landadex.freshflowers.block;

import net.minecraft.world.level.block.Block;

/**
 * Plain soil that flower farmland turns back into.
 */
public class FlowerSoilBlock extends Block
{
    public FlowerSoilBlock(Properties props)
    {
        super(props);
    }
}
