// Stand-in for Minecraft's LookControl: keeps where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24946_(double x, double y, double z) { this.wanted = new Vec3(x, y, z); }
    public Vec3 getWanted() { return wanted; }
}
