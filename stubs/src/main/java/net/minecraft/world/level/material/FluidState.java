// Stand-in for Minecraft's FluidState: the fluid standing at a position.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/**
 * Only empty and still water exist here, unlike Minecraft.
 */
public class FluidState {
    public static final FluidState EMPTY = new FluidState(Fluid.EMPTY);
    public static final FluidState WATER_SOURCE = new FluidState(Fluid.WATER);

    private final Fluid fluid;

    private FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() { return fluid == Fluid.EMPTY; }

    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid.id()); }
}
