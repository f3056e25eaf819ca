package net.landadex.freshflowers.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FlowerCrownItem extends ArmorItem {
    public FlowerCrownItem(Properties properties) {
        // 🔥 슬롯 타입을 HELMET(투구)로 지정
        super(FlowerCrownArmorMaterial.INSTANCE, Type.HELMET, properties);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // The effect is managed only on the server.
        if (level.f_46443_) return;

        // 🔥 예외 처리: 투구 슬롯이 정확히 일치할 때만 로직 실행
        if (player.m_6844_(EquipmentSlot.HEAD) != stack) return;

        // Refreshing below 40 ticks with a 220-tick (11 s) duration reapplies it about every 9
        // seconds instead of every tick.
        MobEffectInstance effect = player.m_21124_(MobEffects.f_19605_);
        // 효과가 없거나 남은 시간이 2초(40tick) 미만일 때만 재적용
        if (effect == null || effect.m_19557_() < 40) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 220, 0, true, false, true));
        }
    }
}
