// Stand-in for Forge's ForgeSpawnEggItem: used on a block, spawns its type beside the clicked face.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * The two colours are ignored here, while Forge keeps them for the egg's tint.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<?> getType() { return type.get(); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        // This always spawns beside the face and leaves spawners alone, unlike Minecraft, which
        // re-types a clicked spawner and spawns inside a clicked block that has no collision
        // shape.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        if (type.get().m_20592_(level, stack, context.m_43723_(), pos, MobSpawnType.SPAWN_EGG, true, false) != null
                && (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
