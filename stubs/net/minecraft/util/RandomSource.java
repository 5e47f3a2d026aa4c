// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();

    static RandomSource create() { return new Java(); }

    class Java extends java.util.Random implements RandomSource {}
}
