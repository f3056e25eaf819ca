// Stand-in for Minecraft's ParticleRenderType: how a particle's sheet is drawn.
package net.minecraft.client.particle;

public class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType();
}
