/*
 * An item whose m_7203_ override opens the encyclopedia screen through FlowerEncyclopediaClient
 * only when the level's f_46443_ flag is set, and otherwise just hands the held stack back.
 */
package net.landadex.freshflowers.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.landadex.freshflowers.client.FlowerEncyclopediaClient;

/**
 * Opens the flower encyclopedia screen when used; the screen exists only on the client.
 */
public class FlowerEncyclopediaItem extends Item {

    public FlowerEncyclopediaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack from the given hand is read only so it can be passed back in the result; it is
        // not shrunk here.
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            FlowerEncyclopediaClient.openScreen();
        }
        // The same flag picks the result kind, which is why EncyclopediaTest sees SUCCESS for a
        // client player and CONSUME for a server one.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
