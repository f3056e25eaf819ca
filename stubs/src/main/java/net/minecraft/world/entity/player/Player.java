// Stand-in for Minecraft's Player: inventory, abilities, messages, and the host's click flows
// (use on a block, use in the air, interact with or attack an entity); its tick posts Forge's
// PlayerTickEvent and ticks worn armour (onArmorTick).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) { }

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final List<Message> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    /**
     * Fixed at 1.62 here, while Minecraft lowers it when crouching or swimming.
     */
    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return inventory.getItem(inventory.slotIndex(slot)); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(inventory.slotIndex(slot), stack); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level().m_6263_(this, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /** Throws the stack from the eyes into the level. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + getEyeHeight() - 0.3, getZ(), stack);
        // The default delay of 10 is used and the item gets no throw velocity, while Minecraft's
        // drop uses a delay of 40.
        entity.m_32060_();
        level().m_7967_(entity);
        return entity;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD }) {
            ItemStack armor = m_6844_(slot);
            if (!armor.isEmpty()) armor.getItem().onArmorTick(armor, level(), this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Right-click on a block: Forge's event, then the block's use, then the held item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos, hit))) return InteractionResult.PASS;
        BlockState state = level().m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level(), pos, this, hand, hit);
        if (result.consumesAction()) return result;
        ItemStack stack = m_21120_(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().m_6225_(new UseOnContext(this, hand, hit));
    }

    /** Right-click in the air with the item in that hand. */
    public InteractionResult useItem(InteractionHand hand) {
        // Forge's RightClickItem event is not posted here, unlike the game's own flow.
        InteractionResultHolder<ItemStack> result = m_21120_(hand).getItem().m_7203_(level(), this, hand);
        setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Right-click on an entity with the item in that hand. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Forge's EntityInteract event and the entity's own interact are skipped here, and only
        // living targets reach the item, while Minecraft tries those first.
        if (!(entity instanceof LivingEntity living) || stack.isEmpty()) return InteractionResult.PASS;
        return stack.getItem().m_6880_(stack, this, living, hand);
    }

    /** Left-click on an entity: Forge's AttackEntityEvent may cancel the hit. */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // A flat one point of damage here, while Minecraft uses attack damage, enchantments and
        // critical hits.
        target.m_6469_(level().m_269111_().playerAttack(this), 1.0F);
    }
}
