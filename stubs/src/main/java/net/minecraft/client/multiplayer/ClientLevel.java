// Stand-in for Minecraft's ClientLevel: a client-side level whose particles are made by the registered providers.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.m_7106_(options, x, y, z, xd, yd, zd);
        Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, xd, yd, zd);
    }
}
