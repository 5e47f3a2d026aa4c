/*
 * Gives the redstone cube the stock random stroll that avoids water, at the given speed
 * multiplier.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneCubeEntity;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

public class CubeWanderGoal extends WaterAvoidingRandomStrollGoal {
    public CubeWanderGoal(RedstoneCubeEntity mob, double speed) {
        super(mob, speed);
    }
}
