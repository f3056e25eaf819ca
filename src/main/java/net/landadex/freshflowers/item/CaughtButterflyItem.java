/*
 * Releases a caught butterfly by using the item on a block. On a ServerLevel it spawns the
 * supplied mob type at a position derived from the clicked block, gives butterflies a fresh
 * pollination cooldown, spends one item and emits a game event. Calls on any other level just
 * return SUCCESS without spawning.
 */
package net.landadex.freshflowers.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.landadex.freshflowers.entity.AbstractButterflyEntity;

public class CaughtButterflyItem extends Item {
    /**
     * Resolved on each use rather than in the constructor, so the entity type only has to exist by
     * the time the item is used; the bound accepts any Mob, not only butterflies.
     */
    private final Supplier<? extends EntityType<? extends Mob>> entityTypeSupplier;

    public CaughtButterflyItem(Supplier<? extends EntityType<? extends Mob>> entityTypeSupplier, Properties properties) {
        super(properties);
        this.entityTypeSupplier = entityTypeSupplier;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = context.m_43722_();
            BlockPos blockpos = context.m_8083_();
            Direction direction = context.m_43719_();
            // spawnPos combines the clicked position with direction through m_121945_, while the
            // game event below is reported at blockpos itself.
            BlockPos spawnPos = blockpos.m_121945_(direction);

            EntityType<? extends Mob> entitytype = this.entityTypeSupplier.get();
            Mob spawnedEntity = entitytype.m_20592_((ServerLevel) level, itemstack, context.m_43723_(), spawnPos, MobSpawnType.SPAWN_EGG, true, true);

            // A null spawn leaves the stack whole and emits no game event, yet CONSUME is still
            // returned.
            if (spawnedEntity != null) {
                if (spawnedEntity instanceof AbstractButterflyEntity butterfly) {
                    // A full pollination cooldown, 15 minutes; only butterfly spawns get it.
                    butterfly.setPollinationCooldownTicks(AbstractButterflyEntity.POLLINATION_COOLDOWN_TICKS);
                }

                itemstack.m_41774_(1);
                level.m_142346_(context.m_43723_(), GameEvent.f_157810_, blockpos);
            }
            return InteractionResult.CONSUME;
        }
    }
}
