/*
 * A butterfly type that only passes its constructor arguments to AbstractButterflyEntity.
 */
package net.landadex.freshflowers.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CloudedYellowButterflyEntity extends AbstractButterflyEntity {
    public CloudedYellowButterflyEntity(EntityType<? extends CloudedYellowButterflyEntity> type, Level level) {
        super(type, level);
    }
}
