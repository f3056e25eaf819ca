// Stand-in for Minecraft's RandomSource: official names abstract, SRG names delegate to them.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);
    double nextDouble();
    float nextFloat();

    default int m_188503_(int bound) { return nextInt(bound); }
    default double m_188500_() { return nextDouble(); }
    default float m_188501_() { return nextFloat(); }

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public double nextDouble() { return random.nextDouble(); }
            public float nextFloat() { return random.nextFloat(); }
        };
    }
}
