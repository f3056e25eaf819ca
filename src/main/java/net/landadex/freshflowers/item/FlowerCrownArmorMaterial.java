/*
 * Supplies the flower crown material, whose only constant INSTANCE is what FlowerCrownItem passes
 * for its helmet. Durability and defense depend on slot type, giving 250 and 2 for HELMET and 0
 * for any other type, while the remaining values are fixed constants.
 */
package net.landadex.freshflowers.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum FlowerCrownArmorMaterial implements ArmorMaterial {
    INSTANCE;

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // 투구만 내구도 설정
        return (type == ArmorItem.Type.HELMET) ? 250 : 0;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // 투구만 방어력 설정
        return (type == ArmorItem.Type.HELMET) ? 2 : 0;
    }

    @Override
    public int m_6646_() {
        return 10;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(Items.f_42029_);
    }

    @Override
    public String m_6082_() {
        // Includes the mod namespace before the colon.
        return "freshflowers:flowercrown";
    }

    @Override
    public float m_6651_() {
        return 0.0f;
    }

    @Override
    public float m_6649_() {
        return 0.0f;
    }
}
