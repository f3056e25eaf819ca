// Stand-in for Minecraft's Particle: ages, falls by its gravity, moves by its speed, stops on the
// ground, is damped by friction, and is removed at its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107218_;
    protected final RandomSource f_107223_ = RandomSource.create();
    protected int f_107224_;
    protected int f_107225_ = 20;
    protected float f_107226_;
    protected float f_172258_ = 0.98F;
    protected float f_107204_;
    protected float f_107231_;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public void m_5989_() {
        // Pre-increment removes the particle on its lifetime-th tick, one tick sooner than
        // Minecraft's post-increment check.
        if (++f_107224_ >= f_107225_) {
            remove();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7;
            f_107217_ *= 0.7;
        }
    }

    /** Moves by the speed; falling into a solid block stops on top of it. */
    public void move(double dx, double dy, double dz) {
        double ny = y + dy;
        BlockPos below = BlockPos.containing(x + dx, ny, z + dz);
        // Only the block at the new position is tested; Minecraft's Particle collides its bounding
        // box with the level's block shapes on each axis.
        f_107218_ = dy < 0 && level.m_8055_(below).isSolid();
        if (f_107218_) {
            ny = below.getY() + 1;
            f_107216_ = 0;
        }
        x += dx;
        y = ny;
        z += dz;
    }

    public abstract ParticleRenderType m_7556_();

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public Vec3 getPos() { return new Vec3(x, y, z); }
    public Vec3 getSpeed() { return new Vec3(f_107215_, f_107216_, f_107217_); }
    public int getLifetime() { return f_107225_; }
    public float getRoll() { return f_107231_; }
    public boolean isOnGround() { return f_107218_; }
}
