// Stand-in for Minecraft's ServerLevel: the server's level; sendParticles is recorded.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    /**
     * Returns count, while Minecraft returns how many players received the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
        particles.add(new Particles(options, x, y, z, count, xd, yd, zd, speed));
        return count;
    }
}
