/*
 * Walks an idle golem to random points up to ten blocks away on each horizontal axis, pausing
 * between picks. It runs only when there is no target and no novelty, summon or slam delay in
 * progress. Both canContinueToUse and tick stop navigation the moment one of those begins.
 * moveCooldown lives in the field across runs, so a restarted goal first waits out whatever is
 * left of it.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

public class GolemWanderGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private final double speed;
    private final Random random = new Random();
    private int moveCooldown = 0;
    public GolemWanderGoal(RedstoneGolemEntity golem, double speed) {
        this.golem = golem;
        this.speed = speed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return golem.getTarget() == null && !golem.performingNovelty && !golem.isPerformingSummon() && golem.slamDelayTimer <= 0;
    }

    @Override
    public boolean canContinueToUse() {
        if (golem.performingNovelty || golem.isPerformingSummon() || golem.slamDelayTimer > 0) {
            golem.getNavigation().stop(); // Stop walking immediately
            return false;
        }
        return !golem.getNavigation().isDone();
    }

    @Override
    public void tick() {
        if (golem.performingNovelty || golem.isPerformingSummon() || golem.slamDelayTimer > 0) {
            if (!golem.getNavigation().isDone()) {
                golem.getNavigation().stop(); // Stop walking immediately
            }
            return;
        }
        if (moveCooldown > 0) {
            moveCooldown--;
            return;
        }
        if (golem.getNavigation().isDone()) {
            BlockPos basePos = golem.blockPosition();
            // nextInt(21) - 10 spans -10 to 10 inclusive.
            int dx = random.nextInt(21) - 10;
            int dz = random.nextInt(21) - 10;
            int x = basePos.getX() + dx;
            int z = basePos.getZ() + dz;
            // The golem's own block Y is kept, and the picked column is not searched for ground.
            int y = basePos.getY(); // Always use golem's own Y
            golem.getNavigation().moveTo(x, y, z, this.speed);
            // 80 + nextInt(80) gives a wait of 80 to 159 ticks before the next pick.
            moveCooldown = 80 + random.nextInt(80);
        }
    }
}
