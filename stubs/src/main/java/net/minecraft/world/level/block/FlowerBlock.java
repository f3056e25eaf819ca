// Stand-in for Minecraft's FlowerBlock: a bush with a suspicious-stew effect.
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends BushBlock {
    private final MobEffect effect;
    private final int effectDuration;

    public FlowerBlock(MobEffect effect, int effectDuration, Properties properties) {
        super(properties);
        this.effect = effect;
        // Kept raw here, while Minecraft multiplies non-instant durations by 20.
        this.effectDuration = effectDuration;
    }

    public MobEffect getSuspiciousEffect() { return effect; }
    public int getEffectDuration() { return effectDuration; }
}
