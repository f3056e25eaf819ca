/*
 * A client particle that drifts, spins and sways. The Provider builds one particle per spawn
 * request, picking its sprite from a shared SpriteSet. Each tick applies spin and sway before
 * handing off to the superclass update.
 */
package net.landadex.freshflowers.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class FlowerPetalParticle extends TextureSheetParticle {

    private final float rotSpeed;

    private final float swayPhase;

    protected FlowerPetalParticle(ClientLevel level, double x, double y, double z,
            double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);

        f_107226_ = 0.01F;
        f_172258_ = 0.98F;
        f_107225_ = 80 + f_107223_.m_188503_(40);

        // This gives a spin rate centred on zero: a draw of 0.75 gives (0.75 - 0.5) * 0.12 = 0.03
        // per tick, and a draw of 0.25 gives -0.03.
        rotSpeed = (f_107223_.m_188501_() - 0.5F) * 0.12F;
        // Scaling by 6.28, about two pi, spreads each particle's starting sway across a full
        // cycle, so neighbouring particles do not sway in step.
        swayPhase = f_107223_.m_188501_() * 6.28F;

        f_107215_ = xd + (f_107223_.m_188500_() - 0.5) * 0.02;
        f_107216_ = yd;
        f_107217_ = zd + (f_107223_.m_188500_() - 0.5) * 0.02;

        f_107663_ = 0.08F + f_107223_.m_188501_() * 0.05F;

        m_108337_(sprites.m_213979_(f_107223_));
    }

    @Override
    public void m_5989_() {
        // The prior angle is kept in f_107204_ before rotSpeed advances f_107231_.
        f_107204_ = f_107231_;
        f_107231_ += rotSpeed;

        // Sideways swaying while airborne
        if (!f_107218_) {
            // Cosine on one axis and sine on the other make the nudge trace a circle as f_107224_
            // grows, adding at most 0.002 per axis each tick.
            f_107215_ += Math.cos(f_107224_ * 0.25F + swayPhase) * 0.002;
            f_107217_ += Math.sin(f_107224_ * 0.25F + swayPhase) * 0.002;
        }

        // Called last so the superclass update sees the adjusted angle and velocities.
        super.m_5989_();
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                double x, double y, double z, double xd, double yd, double zd) {

            return new FlowerPetalParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
