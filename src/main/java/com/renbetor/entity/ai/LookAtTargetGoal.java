/*
 * AI goal that, while the golem's target exists and is alive, turns the golem's look control
 * toward the target each tick. It claims only the LOOK flag, so goals that use other flags can run
 * at the same time.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps the golem's head on its living target through the look control.
 */
public class LookAtTargetGoal extends Goal {
    private final RedstoneGolemEntity golem;

    public LookAtTargetGoal(RedstoneGolemEntity golem) {
        this.golem = golem;
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = golem.getTarget();
        // There is no override of canContinueToUse, so this same check decides whether the goal
        // keeps running.
        return target != null && target.isAlive();
    }

    @Override
    public void tick() {
        // 30 degrees of yaw and 30 of pitch per tick cap how fast the head turns toward the
        // target.
        golem.getLookControl().setLookAt(golem.getTarget(), 30.0F, 30.0F);
    }
}
