// Stand-in for Minecraft's DamageSources: makes the damage sources the host deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_268989_() { return new DamageSource(DamageTypes.f_268671_, null); }
    public DamageSource cactus() { return new DamageSource(DamageTypes.f_268585_, null); }
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC, null); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
}
