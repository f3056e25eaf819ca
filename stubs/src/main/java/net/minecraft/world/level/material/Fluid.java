// Stand-in for Minecraft's Fluid: a fluid id.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    /**
     * Minecraft keeps these in Fluids, not Fluid.
     */
    public static final Fluid EMPTY = new Fluid(new ResourceLocation("empty"));
    public static final Fluid WATER = new Fluid(new ResourceLocation("water"));

    private final ResourceLocation id;

    private Fluid(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation id() { return id; }
}
