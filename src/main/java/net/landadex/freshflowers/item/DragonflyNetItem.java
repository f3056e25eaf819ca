/*
 * Catches a butterfly when the net is used directly on it, and only AbstractButterflyEntity
 * targets are handled. On the server each of the three known species becomes its caught item,
 * which goes to the player before the butterfly is removed and m_41622_(1, ...) is called on the
 * net. Unlike the attack handler in ModEvents, this path plays the sound at pitch 1.0 and shows a
 * green translated message, returning SUCCESS.
 */
package net.landadex.freshflowers.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.landadex.freshflowers.entity.AbstractButterflyEntity;
import net.landadex.freshflowers.entity.BlueMorphoButterflyEntity;
import net.landadex.freshflowers.entity.CloudedYellowButterflyEntity;
import net.landadex.freshflowers.entity.MonarchButterflyEntity;
import net.landadex.freshflowers.sound.ModSounds;

public class DragonflyNetItem extends Item {

    public DragonflyNetItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        // 나비를 타겟팅했는지 확인
        if (entity instanceof AbstractButterflyEntity butterfly) {

            if (!player.m_9236_().f_46443_) {
                // A butterfly subclass other than the three below keeps this value, skips the
                // catch and reaches the m_19078_ return.
                ItemStack itemToWrap = ItemStack.f_41583_;

                // 어떤 나비인지 판별하여 알맞은 아이템으로 지정
                if (butterfly instanceof MonarchButterflyEntity) {
                    itemToWrap = new ItemStack(Moditems.MONARCH_BUTTERFLY_ITEM.get());
                } else if (butterfly instanceof CloudedYellowButterflyEntity) {
                    itemToWrap = new ItemStack(Moditems.CLOUDED_YELLOW_BUTTERFLY_ITEM.get());
                } else if (butterfly instanceof BlueMorphoButterflyEntity) {
                    itemToWrap = new ItemStack(Moditems.BLUE_MORPHO_BUTTERFLY_ITEM.get());
                }

                if (!itemToWrap.m_41619_()) {
                    if (!player.m_150109_().m_36054_(itemToWrap)) {
                        player.m_36176_(itemToWrap, false);
                    }

                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.BUTTERFLY_CATCH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                    butterfly.m_146870_();
                    // The callback passes the hand that held the net to m_21190_.
                    stack.m_41622_(1, player, (p) -> {
                        p.m_21190_(hand);
                    });

                    player.m_5661_(Component.m_237115_("subtitles.freshflowers.butterfly_catch").m_130940_(ChatFormatting.GREEN), true);
                    return InteractionResult.SUCCESS;
                }
            }
            // Reached on the client and for unmatched butterflies; m_19078_ is given f_46443_, so
            // the two sides can get different results.
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }

        return InteractionResult.PASS;
    }
}
