// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, plus stone, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.of().noCollission()));
    public static final Block f_50069_ = register("stone", new Block(Properties.of()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.of()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.of().m_60977_()));
    public static final Block f_152549_ = register("rooted_dirt", new Block(Properties.of()));
    public static final Block f_50093_ = register("farmland", new FarmBlock(Properties.of().m_60977_()));
    /**
     * The poppy has no stew effect in this stub, unlike Minecraft, where it gives night vision.
     */
    public static final Block f_50112_ = register("poppy", new FlowerBlock(null, 5, Properties.of().noCollission()));
    public static final Block f_50092_ = register("wheat", new CropBlock(Properties.of().noCollission().m_60977_()));
    public static final Block f_50681_ = register("lantern", new Block(Properties.of().m_60953_(state -> 15).m_60955_()));
    public static final Block f_50276_ = register("flower_pot", new FlowerPotBlock(null, () -> Blocks.f_50016_, Properties.of().m_60955_()));
    public static final Block f_50233_ = register("potted_poppy", new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, () -> Blocks.f_50112_, Properties.of().m_60955_()));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation(name), block);
    }
}
