// Stand-in for Minecraft's ItemEntity: a stack lying in the world; a touching player picks it up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        moveTo(x, y, z);
    }

    public ItemStack m_32055_() { return item; }
    public ItemStack getItem() { return item; }
    public void m_32060_() { this.pickupDelay = 10; }
    public int getPickupDelay() { return pickupDelay; }

    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
    }

    /** A player touching the item: Forge's pickup event first, then the stack goes into the inventory. */
    public void m_6123_(Player player) {
        if (level().f_46443_ || pickupDelay > 0) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        player.m_150109_().m_36054_(item);
        if (item.isEmpty()) m_146870_();
    }
}
