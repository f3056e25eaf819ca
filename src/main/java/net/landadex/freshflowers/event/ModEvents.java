/*
 * Lets a player catch a butterfly by attacking it with the dragonfly net in the main hand. The
 * handler maps the target class to a caught-butterfly item. Only where f_46443_ is false does it
 * play the catch sound at pitch 2.0, remove the target, pass the item to m_36054_ or else
 * m_36176_, and call m_41622_(1, ...) on the net. The event is canceled on both sides once any of
 * the three species matched.
 */
package net.landadex.freshflowers.event;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landadex.freshflowers.entity.BlueMorphoButterflyEntity;
import net.landadex.freshflowers.entity.CloudedYellowButterflyEntity;
import net.landadex.freshflowers.entity.MonarchButterflyEntity;
import net.landadex.freshflowers.item.Moditems;
import net.landadex.freshflowers.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "freshflowers", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();
        ItemStack heldItem = player.m_21205_();

        if (heldItem.m_41720_() == Moditems.DRAGONFLY_NET.get()) {
            // Starts as ItemStack.f_41583_ and changes only for the three butterfly classes, so
            // any other target keeps this value and fails the m_41619_ test below, leaving its
            // attack event uncanceled.
            ItemStack itemToWrap = ItemStack.f_41583_;

            if (target instanceof MonarchButterflyEntity) {
                itemToWrap = new ItemStack(Moditems.MONARCH_BUTTERFLY_ITEM.get());
            } else if (target instanceof CloudedYellowButterflyEntity) {
                itemToWrap = new ItemStack(Moditems.CLOUDED_YELLOW_BUTTERFLY_ITEM.get());
            } else if (target instanceof BlueMorphoButterflyEntity) {
                itemToWrap = new ItemStack(Moditems.BLUE_MORPHO_BUTTERFLY_ITEM.get());
            }

            if (!itemToWrap.m_41619_()) {
                if (!player.m_9236_().f_46443_) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.BUTTERFLY_CATCH.get(), SoundSource.PLAYERS, 1.0F, 2.0F);
                    target.m_146870_();
                    if (!player.m_150109_().m_36054_(itemToWrap)) {
                        player.m_36176_(itemToWrap, false);
                    }
                    heldItem.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                }
                // Runs on both sides once a butterfly matched, while the catch itself above runs
                // only where f_46443_ is false.
                event.setCanceled(true);
            }
        }
    }
}
