/*
 * Declares the three butterfly entity types in a DeferredRegister under the freshflowers namespace
 * and supplies their attributes. Each type is AMBIENT and built with the same builder settings,
 * apart from its name and constructor. register must be given the event bus so the deferred
 * suppliers run. registerAttributes handles EntityAttributeCreationEvent and builds each map from
 * createAttributes. The get() calls in both registerAttributes and ButterflyEntity.init depend on
 * that registration having happened first.
 */
package net.landadex.freshflowers.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "freshflowers");

public static final RegistryObject<EntityType<MonarchButterflyEntity>> MONARCH_BUTTERFLY = ENTITY_TYPES.register(
    "monarch_butterfly",
    () -> EntityType.Builder.<MonarchButterflyEntity>m_20704_(MonarchButterflyEntity::new, MobCategory.AMBIENT)
        .m_20699_(0.6F, 0.5F)
        .m_20702_(8)
        .m_20712_("monarch_butterfly")
);

public static final RegistryObject<EntityType<CloudedYellowButterflyEntity>> CLOUDED_YELLOW_BUTTERFLY = ENTITY_TYPES.register(
    "clouded_yellow_butterfly",
    () -> EntityType.Builder.<CloudedYellowButterflyEntity>m_20704_(CloudedYellowButterflyEntity::new, MobCategory.AMBIENT)
        .m_20699_(0.6F, 0.5F)
        .m_20702_(8)
        .m_20712_("clouded_yellow_butterfly")
);

public static final RegistryObject<EntityType<BlueMorphoButterflyEntity>> BLUE_MORPHO_BUTTERFLY = ENTITY_TYPES.register(
    "blue_morpho_butterfly",
    () -> EntityType.Builder.<BlueMorphoButterflyEntity>m_20704_(BlueMorphoButterflyEntity::new, MobCategory.AMBIENT)
        .m_20699_(0.6F, 0.5F)
        .m_20702_(8)
        .m_20712_("blue_morpho_butterfly")
);

/**
 * Without this call, none of the suppliers above run, and every get() on the three RegistryObjects
 * has nothing to return.
 */
public static void register(IEventBus eventBus) {
    ENTITY_TYPES.register(eventBus);
}

public static void registerAttributes(EntityAttributeCreationEvent event) {
    // createAttributes is the static method inherited from AbstractButterflyEntity, so all three
    // maps hold identical values.
    event.put(MONARCH_BUTTERFLY.get(), MonarchButterflyEntity.createAttributes().m_22265_());
    event.put(CLOUDED_YELLOW_BUTTERFLY.get(), CloudedYellowButterflyEntity.createAttributes().m_22265_());
    event.put(BLUE_MORPHO_BUTTERFLY.get(), BlueMorphoButterflyEntity.createAttributes().m_22265_());
}
}
