// Stand-in for Minecraft's Mth: the few maths helpers in use.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180);

    public static int floor(double d) { return (int) Math.floor(d); }
}
