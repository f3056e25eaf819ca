// Stand-in for Minecraft's DamageTypes: the damage type keys the mod names.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("damage_type"));

    public static final ResourceKey<DamageType> f_268671_ = create("fall");
    public static final ResourceKey<DamageType> f_268585_ = create("cactus");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    public static final ResourceKey<DamageType> GENERIC = create("generic");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(REGISTRY, new ResourceLocation(name));
    }
}
