// Stand-in for RandomSource (not the real Minecraft): a seeded Random.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    private RandomSource(long seed) { super(seed); }
    public static RandomSource create(long seed) { return new RandomSource(seed); }
    public double m_188500_() { return nextDouble(); }
    public float m_188501_() { return nextFloat(); }
    public int m_188503_(int bound) { return nextInt(bound); }
}
