package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * With no target and standing still, the golem stays put and now and then turns its head to a
 * random direction for a short while.
 */
public class GolemIdleGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private double lookX;
    private double lookZ;
    private int lookTime;

    public GolemIdleGoal(RedstoneGolemEntity golem) {
        this.golem = golem;
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // About once every 50 checks.
        return golem.getTarget() == null && !golem.isMoving() && !golem.performingNovelty
                && !golem.isPerformingSummon() && golem.getRandom().nextInt(50) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return lookTime > 0 && golem.getTarget() == null && !golem.isMoving();
    }

    @Override
    public void start() {
        double angle = Math.PI * 2 * golem.getRandom().nextDouble();
        this.lookX = Math.cos(angle);
        this.lookZ = Math.sin(angle);
        this.lookTime = 20 + golem.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
        --lookTime;
        golem.getLookControl().setLookAt(golem.getX() + lookX, golem.getEyeY(), golem.getZ() + lookZ);
    }
}
