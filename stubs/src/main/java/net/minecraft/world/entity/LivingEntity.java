// Stand-in for Minecraft's LivingEntity: health, effects, equipment, item use and a plain movement step.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public float getMaxHealth() {
        var supplier = DefaultAttributes.getSupplier(getType());
        return supplier == null ? 20.0F : (float) supplier.getValue(Attributes.f_22276_);
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Here health drops by exactly the amount given, while Minecraft also applies armour,
        // invulnerability ticks and Forge's hurt events, and kills the entity at zero.
        if (isRemoved() || health <= 0) return false;
        setHealth(health - amount);
        return true;
    }

    /** Fall damage: one point a block beyond three. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Jump Boost does not shorten the fall here as it does in Minecraft, and no fall sound
        // plays.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    public SoundEvent m_7975_(DamageSource source) { return SoundEvents.GENERIC_HURT; }
    public SoundEvent m_5592_() { return SoundEvents.GENERIC_DEATH; }
    public MobType m_6336_() { return MobType.UNDEFINED; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slotOf(hand)); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slotOf(hand), stack); }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_7292_(MobEffectInstance instance) {
        // An effect of the same kind is replaced outright here, while Minecraft merges the new
        // instance into the old one.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().m_8105_(stack);
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public InteractionHand m_7655_() { return usedHand; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public void stopUsingItem() {
        if (isUsingItem()) useItem.getItem().m_5551_(useItem, level(), this, useItemRemaining);
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /**
     * Empty in this stub, while Minecraft starts the arm swing and shows it to watching players.
     */
    public void m_21190_(InteractionHand hand) { }

    /** A tick: effects count down, a used item ticks with its remaining duration, then aiStep. */
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (isUsingItem()) {
            useItem.getItem().m_5929_(level(), this, useItem, useItemRemaining);
            if (--useItemRemaining <= 0) {
                ItemStack finished = useItem.getItem().m_5922_(useItem, level(), this);
                setItemInHand(usedHand, finished);
                useItem = ItemStack.EMPTY;
            }
        }
        m_8107_();
    }

    /** Moves by the delta movement unless a solid block stands there (then it stops); gravity pulls unless it is off. */
    public void m_8107_() {
        Vec3 motion = m_20184_();
        Vec3 to = new Vec3(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        if (level().m_8055_(BlockPos.containing(to.x, to.y, to.z)).isSolid()) m_20256_(motion = Vec3.ZERO);
        else setPos(to.x, to.y, to.z);
        if (!isNoGravity()) m_20256_(motion.m_82520_(0, -0.08, 0));
    }
}
