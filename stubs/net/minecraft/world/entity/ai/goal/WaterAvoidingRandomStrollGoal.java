// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then walks to a random point within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private double x, z;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob; this.speed = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    public boolean canUse() {
        RandomSource r = mob.getRandom();
        if (r.nextInt(120) != 0) return false; // checked every tick in the stand-in
        x = mob.getX() + r.nextInt(21) - 10;
        z = mob.getZ() + r.nextInt(21) - 10;
        return true;
    }

    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
    public void start() { mob.getNavigation().moveTo(x, mob.getY(), z, speed); }
    public void stop() { mob.getNavigation().stop(); }
}
