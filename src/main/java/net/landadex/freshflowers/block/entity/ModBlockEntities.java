/*
 * Registers the flower farmland block entity type in the freshflowers namespace and binds
 * FlowerFarmlandBlockEntity's constructor to the ModBlocks.FLOWER_FARMLAND block. That constructor
 * reads FLOWER_FARMLAND.get(), so register must attach the register to the event bus first.
 */
package net.landadex.freshflowers.block.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landadex.freshflowers.block.ModBlocks;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "freshflowers");

    public static final RegistryObject<BlockEntityType<FlowerFarmlandBlockEntity>> FLOWER_FARMLAND =
            BLOCK_ENTITIES.register("flower_farmland",
                    () -> BlockEntityType.Builder.m_155273_(FlowerFarmlandBlockEntity::new, ModBlocks.FLOWER_FARMLAND.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
