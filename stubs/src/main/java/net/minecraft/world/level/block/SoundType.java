// Stand-in for Minecraft's SoundType: the sound group of a block.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType f_56740_ = new SoundType();
}
