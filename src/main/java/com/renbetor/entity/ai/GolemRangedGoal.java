/*
 * Makes the golem throw an entity at a target at least ten blocks away. It throws a melee illager
 * riding it if there is one, otherwise a nearby melee illager or redstone cube, and otherwise a
 * freshly spawned cube. canUse picks and secures the projectile, and start stops navigation, plays
 * the ranged animation and a sound. tick then holds the projectile at the golem's shoulder for
 * seven ticks before launching it on a computed arc and setting a 200-tick ranged cooldown.
 * tickCounter and thrown are the per-run state that canContinueToUse reads to end the goal.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.init.EntityInit;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class GolemRangedGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private LivingEntity target;
    private Entity entityToThrow;
    private int tickCounter = 0;
    private boolean thrown = false;
    /**
     * Ticks the projectile is held before launch.
     */
    private final int THROW_DELAY = 7;
    /**
     * Counts canUse calls that see a player target before the novelty has played; it resets to 0
     * when there is no live target.
     */
    private int targetSeenCounter = 0;
    private final Random random = new Random();
    private Vec3 throwTargetPos;

    private Entity findPassengerToThrow() {
        List<Entity> passengers = golem.getPassengers().stream()
            .filter(p -> p instanceof AbstractIllager && p.isAlive())
            .toList();
        if (!passengers.isEmpty()) {
            return passengers.get(random.nextInt(passengers.size()));
        }
        // No fallback cube spawn; only throw passengers
        return null;
    }

    public GolemRangedGoal(RedstoneGolemEntity golem) {
        this.golem = golem;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = golem.getTarget();
        if (this.target == null || !this.target.isAlive()) {
            targetSeenCounter = 0;
            return false;
        }
        if (target instanceof Player && !golem.noveltyPlayed) {
            targetSeenCounter++;
            // Before the novelty has played, a player target must be seen on 20 calls before a
            // throw is considered; other targets skip the wait.
            if (targetSeenCounter < 20) {
                return false;
            }
        } else {
            targetSeenCounter = 20;
        }
        if (golem.performingNovelty || golem.isPerformingSummon()) return false;
        if (golem.getRangedCooldown() > 0) return false;
        // Only use if target is at least 10 blocks away
        if (golem.position().distanceToSqr(this.target.position()) < 100) return false;
        // This call has side effects: it can dismount a rider or add a new cube to the world, so a
        // true result already commits that entity.
        this.entityToThrow = findThrowableEntity();
        return this.entityToThrow != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Ends once the throw happens at tick 7, or after tick 12 as a cap.
        return !thrown && tickCounter <= 12;
    }

    @Override
    public void start() {
        if (golem.performingNovelty || golem.isPerformingSummon()) {
            // Do not play ranged animation during novelty or summon
            thrown = true;
            return;
        }
        this.tickCounter = 0;
        this.thrown = false;
        golem.getNavigation().stop();
        if (target != null) {
            this.throwTargetPos = target.position().add(0, target.getBbHeight() * 0.5, 0);
        }
        golem.triggerAnim("attack_controller", "ranged");
        if (entityToThrow != null) {
            golem.level().playSound(null, golem.getX(), golem.getY(), golem.getZ(), SoundEvents.WIND_CHARGE_BURST, SoundSource.HOSTILE, 3.0F, 1.0F);
        }
    }

    @Override
    public void tick() {
        tickCounter++;
        // Keep golem facing the target
        if (target != null && target.isAlive()) {
            Vec3 diff = target.position().subtract(golem.position());
            // Snaps body and head straight to the target yaw each tick, using the same yaw formula
            // as the approach goal but without smoothing.
            float targetYaw = (float)(Math.toDegrees(Math.atan2(diff.z, diff.x)) - 90.0F);
            golem.yBodyRot = targetYaw;
            golem.yHeadRot = targetYaw;
        }
        if (!thrown && entityToThrow != null) {
            // Keep entity in the golem's "hand" (over shoulder)
            Vec3 handPos = golem.position().add(1.0, golem.getBbHeight() * 1.0, 0.7);
            entityToThrow.setPos(handPos.x, handPos.y, handPos.z);
            // Zeroing velocity and fall distance every tick keeps the held entity in place and
            // keeps fall damage from building up while it is held.
            entityToThrow.setDeltaMovement(Vec3.ZERO);
            entityToThrow.fallDistance = 0.0f;
        }
        if (!thrown && tickCounter >= THROW_DELAY) {
            throwEntityAtTarget(entityToThrow, target);
            thrown = true;
            // canUse stays false while the golem reports a ranged cooldown above 0.
            golem.setRangedCooldown(200); // Cooldown before the next ranged attack
        }
    }

    /**
     * Picks the projectile in three tiers and never returns null, because the last tier always
     * spawns a cube.
     */
    private Entity findThrowableEntity() {
        // 1. Prefer illagers riding the golem (excluding spellcasters)
        if (!golem.getPassengers().isEmpty()) {
            for (Entity p : golem.getPassengers()) {
                if (p instanceof AbstractIllager illager && illager.isAlive() && !(illager instanceof SpellcasterIllager)) {
                    // Only throw melee illagers (those whose main hand is not crossbow or bow)
                    if (isMeleeIllager(illager)) {
                        // The rider is dismounted here, before start(), so tick can position and
                        // launch it freely.
                        p.stopRiding();
                        return p;
                    }
                }
            }
        }
        // 2. Otherwise pick a random nearby melee illager or redstone cube (excluding spellcasters)
        List<Entity> entities = golem.level().getEntities(golem, golem.getBoundingBox().inflate(8.0), e -> {
            if (!e.isAlive()) return false;
            if (e instanceof AbstractIllager illager) {
                if (illager instanceof SpellcasterIllager) return false;
                return isMeleeIllager(illager);
            }
            return e instanceof RedstoneCubeEntity;
        });
        if (!entities.isEmpty()) {
            return entities.get(random.nextInt(entities.size()));
        }
        // 3. Otherwise spawn a new cube in the golem's hand
        RedstoneCubeEntity cube = new RedstoneCubeEntity(EntityInit.REDSTONE_CUBE.get(), golem.level());
        Vec3 handPos = golem.position().add(1.0, golem.getBbHeight() * 1.0, 0.7);
        cube.setPos(handPos.x, handPos.y, handPos.z);
        cube.setDeltaMovement(Vec3.ZERO);
        // Marked persistent so the spawned cube is not despawned like an ordinary mob.
        cube.setPersistenceRequired();
        golem.level().addFreshEntity(cube);
        return cube;
    }

    // Helper to check if an illager is a melee illager
    private boolean isMeleeIllager(AbstractIllager illager) {
        ItemStack main = illager.getMainHandItem();
        // An empty main hand counts as melee, and so does any held item that is not a bow or
        // crossbow.
        if (main.isEmpty()) return true; // treat empty as melee
        Item item = main.getItem();
        return !(item instanceof CrossbowItem) && !(item instanceof BowItem);
    }

    /**
     * Aims at the target's mid-height and derives a launch velocity from an estimated flight time.
     * After launch, the entity flies under the game's own physics.
     */
    private void throwEntityAtTarget(Entity entity, LivingEntity target) {
        if (entity == null || target == null) return;
        double targetY = target.getY() + target.getBbHeight() * 0.5;
        Vec3 targetPos = new Vec3(target.getX(), targetY, target.getZ());
        Vec3 diff = targetPos.subtract(entity.position());
        double dx = diff.x, dy = diff.y, dz = diff.z;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double gravity = 0.08; // Minecraft default gravity
        // Flight time grows with distance, clamped to 5..40 ticks
        double baseTime = Math.max(5, Math.min(40, horizontalDistance / 1.5));
        // Each later check overrides the one before it, so the factor is 1.0 up to 10 blocks, then
        // 0.8 above 10, 0.9 above 15, 1.1 above 20 and 1.15 above 25.
        double distanceBoost = 1.0;
        if (horizontalDistance > 10) distanceBoost = 0.80;
        if (horizontalDistance > 15) distanceBoost = 0.9;
        if (horizontalDistance > 20) distanceBoost = 1.10;
        if (horizontalDistance > 25) distanceBoost = 1.15;
        double time = baseTime / distanceBoost;
        // Scale velocities by distanceBoost
        double vx = dx * 1.4 * distanceBoost / time;
        double vz = dz * 1.4 * distanceBoost / time;
        // Covers the height difference over the flight time plus half the gravity loss, 0.5 * 0.08
        // * time. For a level target and time 10 that is 0.4, and the extra lift below adds 0.25 *
        // 0.8 = 0.2, giving 0.6.
        double vy = dy / time + 0.5 * gravity * time;
        // Extra lift
        vy += 0.25 * distanceBoost;
        // Clamp velocities
        double maxSpeed = 4.5;
        // Each component is capped to 4.5 either way on its own, so a clamped throw can change
        // direction as well as speed.
        vx = Math.max(-maxSpeed, Math.min(maxSpeed, vx));
        vy = Math.max(-maxSpeed, Math.min(maxSpeed, vy));
        vz = Math.max(-maxSpeed, Math.min(maxSpeed, vz));
        entity.setDeltaMovement(vx, vy, vz);
        entity.fallDistance = 0.0f;
        // Pitch follows the boost factor: 0.8 gives 0.96 and 1.15 gives 1.03.
        entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.BREEZE_WIND_CHARGE_BURST, SoundSource.HOSTILE, 3.0F, 1.0F + (float)(0.2 * (distanceBoost - 1.0)));
    }
}
