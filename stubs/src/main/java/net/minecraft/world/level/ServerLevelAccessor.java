// Stand-in for Minecraft's ServerLevelAccessor: what spawn rules read.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends WorldGenLevel {
}
