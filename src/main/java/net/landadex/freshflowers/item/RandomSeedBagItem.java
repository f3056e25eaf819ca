/*
 * Consumes one bag on use and gives the player one seed picked at random from the registered items
 * whose ids are in the "freshflowers" namespace and end in "_seed". The scan and the hand-out
 * happen only when the level's f_46443_ flag is false. Both sides return the stack through
 * m_19092_ with that flag.
 */
package net.landadex.freshflowers.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RandomSeedBagItem extends Item {

    public RandomSeedBagItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Collect all seed items from this mod
            List<Item> seeds = new ArrayList<>();
            // The pool is rebuilt by walking the whole item registry on every use, so each
            // matching id has equal odds. With only the eight seeds from Moditems matching, each
            // has a one-in-eight chance.
            for (Item item : BuiltInRegistries.f_257033_) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                if (id.m_135827_().equals("freshflowers") && id.m_135815_().endsWith("_seed")) {
                    seeds.add(item);
                }
            }

            // With an empty pool nothing is given and the bag is not used up.
            if (!seeds.isEmpty()) {
                // Pick a random seed
                Item randomSeed = seeds.get(level.f_46441_.m_188503_(seeds.size()));
                ItemStack seedStack = new ItemStack(randomSeed);
                
                // Give to player
                if (!player.m_150109_().m_36054_(seedStack)) {
                    // When the inventory call returns false, the seed stack goes to m_36176_
                    // instead.
                    player.m_36176_(seedStack, false);
                }

                // Consume bag
                if (!player.m_150110_().f_35937_) {
                    // The bag shrinks only when the player's f_35937_ ability flag is off.
                    itemStack.m_41774_(1);
                }
            }
        }

        return InteractionResultHolder.m_19092_(itemStack, level.f_46443_);
    }
}
