// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour slots and the off-hand, in that order.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAIN = 36;
    private final ItemStack[] slots = new ItemStack[MAIN + 4 + 1];
    public int selected;

    public Inventory() {
        java.util.Arrays.fill(slots, ItemStack.EMPTY);
    }

    public int getContainerSize() { return slots.length; }
    public ItemStack getItem(int index) { return slots[index]; }
    public void setItem(int index, ItemStack stack) { slots[index] = stack; }
    public ItemStack getSelected() { return slots[selected]; }

    /** The slot index holding an equipment slot's stack. */
    public int slotIndex(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> selected;
            case FEET -> MAIN;
            case LEGS -> MAIN + 1;
            case CHEST -> MAIN + 2;
            case HEAD -> MAIN + 3;
            case OFFHAND -> MAIN + 4;
        };
    }

    /** Puts the stack into the main slots, topping up like stacks first; false when some did not fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int i = 0; i < MAIN && !stack.isEmpty(); i++) {
            ItemStack held = slots[i];
            if (!held.isEmpty() && held.isSameItemSameTags(stack) && held.getCount() < held.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < MAIN && !stack.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack.copy();
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }
}
