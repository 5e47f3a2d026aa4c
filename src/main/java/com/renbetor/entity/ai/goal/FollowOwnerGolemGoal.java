/*
 * Keeps a summoned cube loitering around its golem. The goal engages when the cube is farther than
 * startDistance from its owner, then steers toward a random point up to 4 blocks from the owner on
 * X and Z. It picks a new point every 20 to 39 ticks or whenever the path finishes. The owner is
 * cached in canUse for the other methods, and the goal ends within stopDistance or when navigation
 * is done.
 */
package com.renbetor.entity.ai.goal;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class FollowOwnerGolemGoal extends Goal {
    private final RedstoneCubeEntity cube;
    private RedstoneGolemEntity owner;
    private final double speed;
    private final float stopDistance;
    private final float startDistance;

    private double offsetX;
    private double offsetZ;

    private int pathTimer = 0;

    public FollowOwnerGolemGoal(RedstoneCubeEntity cube, double speed, float startDistance, float stopDistance) {
        this.cube = cube;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.owner = cube.getOwnerGolem();

        // No seguir si no tiene dueño, está en proceso de spawn o el dueño está muriendo
        if (owner == null || cube.isSpawning || owner.isDeadOrDying()) return false;

        double dist = cube.distanceTo(owner);
        return dist > this.startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        // Ending on a finished path hands control back to canUse's startDistance check.
        return owner != null
                && !cube.getNavigation().isDone()
                && cube.distanceTo(owner) > this.stopDistance;
    }

    @Override
    public void start() {
        randomizeOffset();
        moveToOffset();
    }

    @Override
    public void tick() {
        if (owner == null) return;

        // pathTimer starts at 0, so the first tick after start already drops to -1 and picks a new
        // point.
        pathTimer--;

        if (pathTimer <= 0 || cube.getNavigation().isDone()) {
            pathTimer = 20 + cube.getRandom().nextInt(20);
            randomizeOffset();
            moveToOffset();
        }
    }

    private void randomizeOffset() {
        // Rango de movimiento alrededor del dueño
        this.offsetX = (cube.getRandom().nextDouble() - 0.5) * 8.0;
        this.offsetZ = (cube.getRandom().nextDouble() - 0.5) * 8.0;
    }

    private void moveToOffset() {
        if (owner != null) {
            cube.getNavigation().moveTo(
                    owner.getX() + offsetX,
                    owner.getY(),
                    owner.getZ() + offsetZ,
                    this.speed
            );
        }
    }

    @Override
    public void stop() {
        cube.getNavigation().stop();
    }
}
