/*
 * Drives the golem toward its live target while it isn't summoning. The vanilla melee goal's logic
 * runs first in super.tick(), and this goal adds its own steering after it. Each tick it re-issues
 * a path to the target, turns body and head gradually toward it, and probes the ground ahead to
 * step onto low blocks or jump higher ones. The summon check sits in canUse, canContinueToUse and
 * tick, so a summon that starts mid-chase halts all of this at once.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneGolemEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GolemApproachGoal extends MeleeAttackGoal {
    private final RedstoneGolemEntity golem;

    public GolemApproachGoal(RedstoneGolemEntity golem) {
        super(golem, 1.0D, true);
        this.golem = golem;
        // Replaces the flags set by the parent constructor with MOVE alone, so this goal doesn't
        // claim the look control.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }


    @Override
    public boolean canUse() {
        if (golem.isPerformingSummon())
            return false;
        LivingEntity target = golem.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = golem.getTarget();
        return target != null && target.isAlive() && !golem.isPerformingSummon();
    }

    @Override
    public void tick() {
        if (golem.isPerformingSummon())
            return;
        super.tick();
        LivingEntity target = golem.getTarget();
        if (target == null)
            return;
        // Issued after the parent tick, so this path to the target at speed 1.0 is the one in
        // force.
        golem.getNavigation().moveTo(target, 1.0D);
        lookAtTarget(target);
        handleObstacle(target);
    }

    /**
     * Writes the rotation fields directly. The body turns by at most 10 degrees and the head by at
     * most 20 per tick, and the head is then held within 45 degrees of the body.
     */
    private void lookAtTarget(LivingEntity target) {
        Vec3 diff = target.position().subtract(golem.position());
        double horizontalDistanceSqr = diff.x * diff.x + diff.z * diff.z;

        if (horizontalDistanceSqr > 0.0001D) { // Skip when the target is almost directly above or below
            // A target along +Z gives yaw 0 and one along +X gives atan2(0, 1) = 0, minus 90, so
            // -90.
            float targetYaw = (float)(Math.toDegrees(Math.atan2(diff.z, diff.x)) - 90.0F);

            // Smooth body rotation
            golem.yBodyRot = rotateTowards(golem.yBodyRot, targetYaw, 10.0F);
            golem.yHeadRot = rotateTowards(golem.yHeadRot, targetYaw, 20.0F);

            // Limit head rotation relative to body
            float maxHeadTurn = 45.0F;
            // Example: with the body at 0 and the head at 60, the head is clamped to 45.
            golem.yHeadRot = Math.max(Math.min(golem.yHeadRot, golem.yBodyRot + maxHeadTurn), golem.yBodyRot - maxHeadTurn);
        }
    }

    /**
     * Adds the shortest signed turn, capped to maxChange. From 170 toward -170, the wrapped delta
     * is 20, capped at 10, which gives 180. The sum is not wrapped again, so it can leave the
     * -180..180 range.
     */
    private float rotateTowards(float current, float target, float maxChange) {
        float delta = wrapDegrees(target - current);
        delta = Math.max(Math.min(delta, maxChange), -maxChange);
        return current + delta;
    }

    /**
     * Folds an angle into -180 inclusive to 180 exclusive; -340 becomes 20 and 190 becomes -170.
     */
    private float wrapDegrees(float value) {
        value %= 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }

    /**
     * Acts only while on the ground. It probes one step ahead toward the target and along two
     * directions turned about 27 degrees to either side by a half-unit sideways offset. It acts on
     * the first probe that qualifies and then returns, so at most one climb or jump happens per
     * tick.
     */
    private void handleObstacle(LivingEntity target) {
        if (!golem.onGround())
            return;
        Level level = golem.level();
        Vec3 direction = target.position().subtract(golem.position()).normalize();
        // Check in a small arc for obstacles
        Vec3[] offsets = {
            new Vec3(direction.x, 0, direction.z),
            new Vec3(direction.x - direction.z * 0.5, 0, direction.z + direction.x * 0.5), // angled to one side
            new Vec3(direction.x + direction.z * 0.5, 0, direction.z - direction.x * 0.5)  // angled to the other side
        };
        for (Vec3 offset : offsets) {
            // Probes the block at foot level, the two above it for headroom and the one below for
            // footing.
            BlockPos frontPos = BlockPos.containing(golem.getX() + offset.x, golem.getY(), golem.getZ() + offset.z);
            BlockPos abovePos = frontPos.above();
            BlockPos twoAbovePos = abovePos.above();
            BlockPos belowPos = frontPos.below();

            BlockState frontState = level.getBlockState(frontPos);
            BlockState aboveState = level.getBlockState(abovePos);
            BlockState twoAboveState = level.getBlockState(twoAbovePos);
            BlockState belowState = level.getBlockState(belowPos);

            // Skip leaves, liquids and positions without solid ground below
            if (frontState.getBlock() instanceof LeavesBlock
                || frontState.getBlock() instanceof LiquidBlock
                || belowState.isAir()
                || belowState.getBlock() instanceof LiquidBlock)
                continue;

            VoxelShape frontCollision = frontState.getCollisionShape(level, frontPos);
            double frontHeight = frontCollision.max(Direction.Axis.Y);

            // Climb up to 0.5 if possible
            if (frontHeight > 0 && frontHeight <= 0.5 && aboveState.isAir()) {
                golem.setPos(golem.getX(), golem.getY() + frontHeight, golem.getZ());
                return;
            }
            // Try to jump up to 1.5 if possible and there's space above
            else if (frontHeight > 0.5 && frontHeight <= 1.5 && aboveState.isAir() && twoAboveState.isAir()) {
                // The push rises from 0.5 at half a block to 1.0 at 1.5 blocks; a full block gives
                // 0.5 + 0.5 * 0.5 = 0.75.
                double jumpForce = 0.5 + (frontHeight - 0.5) * 0.5;
                golem.getJumpControl().jump();
                // Only the vertical velocity is overwritten, so horizontal motion from navigation
                // is kept.
                golem.setDeltaMovement(golem.getDeltaMovement().x, jumpForce, golem.getDeltaMovement().z);
                return;
            }
        }
    }
}
