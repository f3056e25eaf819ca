// Stand-in for Minecraft's BlockTags: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13041_ = new TagKey<>("blocks", new ResourceLocation("flowers"));
    public static final TagKey<Block> f_144274_ = new TagKey<>("blocks", new ResourceLocation("dirt"));
}
