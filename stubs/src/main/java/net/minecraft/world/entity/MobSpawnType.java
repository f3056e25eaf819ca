// Stand-in for Minecraft's MobSpawnType: why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, SPAWNER
}
