/*
 * Defines a butterfly model made of two flat wing parts under a shared wings parent and flaps them
 * from the entity's age. createBodyLayer builds the mesh, and the constructor later looks up its
 * parts by the names wings, left_wing and right_wing, so those names must match. m_6973_ sets
 * equal and opposite f_104205_ values from ageInTicks. m_7695_ draws only the wings parent, which
 * carries both children.
 */
package net.landadex.freshflowers.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class ButterflyModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("freshflowers", "butterfly"), "main");
    private final ModelPart wings;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public ButterflyModel(ModelPart root) {
        // The part names used here must match the strings given in createBodyLayer, or the lookup
        // fails.
        this.wings = root.m_171324_("wings");
        this.leftWing = wings.m_171324_("left_wing");
        this.rightWing = wings.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();

        PartDefinition wings = root.m_171599_("wings", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        
        // Both wings use the same box: zero width on x, 6 high and 8 deep, at texture offset 0,0.
        // They are flat planes sharing one texture region, so only the flap value tells them
        // apart.
        wings.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -6.0F, -4.0F, 0.0F, 6.0F, 8.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        wings.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, -6.0F, -4.0F, 0.0F, 6.0F, 8.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // m_14031_ of ageInTicks*0.3 is multiplied by 0.9. The left wing takes the result and the
        // right wing takes its negation, so the two values always mirror each other.
        float flap = Mth.m_14031_(ageInTicks * 0.3F) * 0.9F;
        this.leftWing.f_104205_ = flap;
        this.rightWing.f_104205_ = -flap;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        wings.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
