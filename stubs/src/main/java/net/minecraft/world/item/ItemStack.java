// Stand-in for Minecraft's ItemStack: an item, a count, a tag and wear.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private CompoundTag tag;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public boolean m_41619_() { return isEmpty(); }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Item m_41720_() { return getItem(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return getItem().getMaxDamage(); }

    /** Wears the stack; at its durability it breaks, calling back with the entity. Creative players wear nothing. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike Minecraft, wear also applies on the client side, and no Unbreaking roll can spare
        // a point.
        if (getMaxDamage() <= 0 || (entity instanceof Player player && player.m_150110_().f_35937_)) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public boolean isSameItemSameTags(ItemStack other) {
        return getItem() == other.getItem() && java.util.Objects.equals(tag, other.tag) && damage == other.damage;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        // The tag object is shared rather than copied as in Minecraft, so changing one stack's tag
        // changes the copy's too.
        copy.tag = tag;
        copy.damage = damage;
        return copy;
    }

    /** The tooltip lines the item adds, as the host lists them under the name. */
    public List<Component> getTooltipLines(Level level) {
        List<Component> lines = new ArrayList<>();
        getItem().m_7373_(this, level, lines, TooltipFlag.NORMAL);
        return lines;
    }

    @Override public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
