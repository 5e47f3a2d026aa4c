/*
 * Runs the golem's own melee chase. It claims movement and look, repaths toward the target every
 * few ticks, and strikes when the target is in reach and the golem reports no attack cooldown.
 * While active it raises the golem's base movement speed and animation speed, and stop() puts both
 * back, so the two must stay paired. Summoning or the novelty routine suspends ticking and ends
 * the goal at the next continue check.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class GolemAttackGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private final double speedModifier;
    private LivingEntity target;
    private int ticksUntilNextPathRecalculation;

    public GolemAttackGoal(RedstoneGolemEntity golem, double speedModifier) {
        this.golem = golem;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = golem.getTarget();
        if (this.target == null || !target.isAlive()) return false;
        if (golem.isPerformingSummon() || golem.performingNovelty) return false;
        Path path = golem.getNavigation().createPath(target, 0);
        // Starts when a path to the target exists or the target is already within reach, so a
        // close target with no path is still attacked.
        return path != null || this.getAttackReachSqr(target) >= golem.distanceToSqr(target.getX(), target.getY(), target.getZ());
    }

    @Override
    public boolean canContinueToUse() {
        this.target = golem.getTarget();
        if (this.target == null || !this.target.isAlive()) return false;
        if (golem.isPerformingSummon() || golem.performingNovelty) return false;
        // Creative and spectator players end the chase.
        if (target instanceof Player player && (player.isCreative() || player.isSpectator())) return false;
        // Keeps running while a path is still being followed or the target is in reach.
        return !golem.getNavigation().isDone() || this.getAttackReachSqr(target) >= golem.distanceToSqr(target.getX(), target.getY(), target.getZ());
    }

    @Override
    public void start() {
        // Zero makes the first tick repath at once.
        this.ticksUntilNextPathRecalculation = 0;
        golem.setAggressive(true);
    }

    @Override
    public void stop() {
        this.target = null;
        golem.setAggressive(false);
        golem.getNavigation().stop();
        // Restore normal movement speed after attack
        AttributeInstance speedAttr = golem.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttr != null) {
            // The base value becomes 0.25 no matter what it was before the goal started.
            speedAttr.setBaseValue(0.25D); // Restore to default
        }
        golem.setAnimationSpeedScale(1.0f);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.target == null || !this.target.isAlive()) return;
        if (golem.isPerformingSummon() || golem.performingNovelty) return;
        golem.getLookControl().setLookAt(target, 30.0F, 30.0F);
        double distanceSq = golem.distanceToSqr(target.getX(), target.getY(), target.getZ());
        // Apply attack speed boost (increased by 40%) and animation speed
        AttributeInstance speedAttr = golem.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttr != null) {
            double normalSpeed = 0.25D; // Use the default movement speed value
            // 0.25 * 1.4 = 0.35. It is written only when it differs, so the attribute isn't reset
            // every tick.
            double boostedSpeed = normalSpeed * 1.4D;
            if (speedAttr.getBaseValue() != boostedSpeed) {
                speedAttr.setBaseValue(boostedSpeed);
            }
            golem.setAnimationSpeedScale(3.0f); // 200% faster animation
        }
        this.ticksUntilNextPathRecalculation--;
        if (this.ticksUntilNextPathRecalculation <= 0) {
            // The next repath comes in 4 to 10 ticks, since nextInt(7) gives 0 to 6.
            this.ticksUntilNextPathRecalculation = 4 + golem.getRandom().nextInt(7);
            golem.getNavigation().moveTo(target, this.speedModifier);
        }
        // Reach is compared as a squared distance taken from the golem's getMeleeAttackReachSqr.
        if (distanceSq <= this.getAttackReachSqr(target) && golem.getAttackCooldown() <= 0) {
            golem.doHurtTarget(target);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) {
        return golem.getMeleeAttackReachSqr(target);
    }
}
