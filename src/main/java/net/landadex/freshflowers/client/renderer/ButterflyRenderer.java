/*
 * Renders every butterfly species with the shared ButterflyModel and picks the texture by the
 * entity's concrete class. The constructor builds the model from the part looked up at
 * ButterflyModel.LAYER_LOCATION and gives MobRenderer a shadow radius of 0.25.
 */
package net.landadex.freshflowers.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.landadex.freshflowers.client.model.ButterflyModel;
import net.landadex.freshflowers.entity.AbstractButterflyEntity;
import net.landadex.freshflowers.entity.BlueMorphoButterflyEntity;
import net.landadex.freshflowers.entity.CloudedYellowButterflyEntity;
import net.landadex.freshflowers.entity.MonarchButterflyEntity;

public class ButterflyRenderer<T extends AbstractButterflyEntity> extends MobRenderer<T, ButterflyModel<T>> {
    private static final ResourceLocation MONARCH_TEXTURE = new ResourceLocation("freshflowers", "textures/entity/monarch_butterfly.png");
    private static final ResourceLocation CLOUDED_YELLOW_TEXTURE = new ResourceLocation("freshflowers", "textures/entity/clouded_yellow.png");
    private static final ResourceLocation BLUE_MORPHO_TEXTURE = new ResourceLocation("freshflowers", "textures/entity/blue_morpho.png");

    public ButterflyRenderer(EntityRendererProvider.Context context) {
        super(context, new ButterflyModel<>(context.m_174023_(ButterflyModel.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The checks run in order and return on the first match. An AbstractButterflyEntity of any
        // other class falls through to the monarch texture, so a new species without its own
        // branch renders as a monarch.
        if (entity instanceof MonarchButterflyEntity) return MONARCH_TEXTURE;
        if (entity instanceof CloudedYellowButterflyEntity) return CLOUDED_YELLOW_TEXTURE;
        if (entity instanceof BlueMorphoButterflyEntity) return BLUE_MORPHO_TEXTURE;
        return MONARCH_TEXTURE;
    }
}
