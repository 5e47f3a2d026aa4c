/*
 * While the golem has no target and is neither summoning nor doing its novelty, it sometimes pulls
 * nearby free illagers onto itself as riders, up to two in total. canUse passes on a 1-in-100 roll
 * per call, and start does all the work in one step. No flags are set, so this goal never competes
 * with the others for movement or look control.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractIllager;

public class GolemShoulderRideGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private final Random random = new Random();

    public GolemShoulderRideGoal(RedstoneGolemEntity golem) {
        this.golem = golem;
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        // Only do this if not aggroing, not performing, and rarely
        return golem.getTarget() == null &&
                !golem.isPerformingSummon() &&
                !golem.performingNovelty &&
                golem.getPassengers().size() < 2 &&
                random.nextInt(100) == 0;
    }

    @Override
    public void start() {
        List<AbstractIllager> nearby = golem.level().getEntitiesOfClass(AbstractIllager.class, golem.getBoundingBox().inflate(6.0), e -> e.isAlive() && !e.isPassenger() && !e.isVehicle());
        if (nearby.isEmpty()) return;
        // Free seats out of two. With one rider already aboard, only the first illager in the
        // search result is mounted.
        int available = 2 - golem.getPassengers().size();
        int added = 0;
        for (AbstractIllager illager : nearby) {
            if (added >= available) break;
            // Force the illager to ride the golem's shoulders
            illager.startRiding(golem, true);
            added++;
        }
    }
}
