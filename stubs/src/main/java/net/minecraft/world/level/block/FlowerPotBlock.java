// Stand-in for Forge's FlowerPotBlock: the empty pot keeps the full pot for each plant id; using a plant on it fills it.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class FlowerPotBlock extends Block {
    private final Map<ResourceLocation, Supplier<? extends Block>> fullPots;
    private final Supplier<FlowerPotBlock> emptyPot;
    private final Supplier<? extends Block> content;

    public FlowerPotBlock(Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> content, Properties properties) {
        super(properties);
        this.emptyPot = emptyPot;
        this.content = content;
        this.fullPots = emptyPot == null ? new HashMap<>() : Map.of();
    }

    public Block getContent() { return content.get(); }
    public Map<ResourceLocation, Supplier<? extends Block>> getFullPotsView() { return Map.copyOf(fullPots); }

    public void addPlant(ResourceLocation flower, Supplier<? extends Block> fullPot) {
        fullPots.put(flower, fullPot);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // A full pot only consumes the use here, unlike Minecraft, where using a full pot gives
        // its plant back and empties it.
        if (emptyPot != null || !(stack.m_41720_() instanceof BlockItem item)) return InteractionResult.CONSUME;
        Supplier<? extends Block> fullPot = fullPots.get(ForgeRegistries.BLOCKS.getKey(item.m_40614_()));
        if (fullPot == null) return InteractionResult.CONSUME;
        level.m_7731_(pos, fullPot.get().m_49966_(), 3);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
