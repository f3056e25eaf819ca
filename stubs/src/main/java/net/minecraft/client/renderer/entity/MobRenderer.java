// Stand-in for Minecraft's MobRenderer: keeps its model and shadow radius; rendering poses the model at
// the entity's age and renders it, drawing nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() { return model; }

    /** One frame: setupAnim with ageInTicks = tickCount + partialTicks, then renderToBuffer. */
    public void render(T entity, float partialTicks, PoseStack poseStack) {
        model.m_6973_(entity, 0, 0, entity.tickCount + partialTicks, 0, 0);
        model.m_7695_(poseStack, null, 0, 0, 1, 1, 1, 1);
    }
}
