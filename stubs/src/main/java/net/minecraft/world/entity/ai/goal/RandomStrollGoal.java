// Stand-in for Minecraft's RandomStrollGoal: canUse asks getPosition for the wander target.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected final int interval;
    public double wantedX;
    public double wantedY;
    public double wantedZ;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        Vec3 position = m_7037_();
        if (position == null) return false;
        wantedX = position.x;
        wantedY = position.y;
        wantedZ = position.z;
        return true;
    }

    /**
     * Returns null here, so canUse fails unless a subclass overrides this, while Minecraft's
     * version picks a random nearby spot.
     */
    @Nullable
    protected Vec3 m_7037_() { return null; }
}
