/*
 * Drives the redstone golem's timed summon attack as a goal that claims movement and looking for
 * 55 ticks. canUse requires a live target within 18 blocks, combat having begun, and the golem's
 * cooldowns and flags to be clear. start raises the golem's performing-summon flag, which
 * canContinueToUse reads; tick clears it at the end and sets a 300-tick summon cooldown. From tick
 * 30, tick picks cubes, mines or, on Hard, both: cubes appear once in a ring around the golem,
 * while mines appear every second tick around the target. Sounds, spawns and entity events are
 * handled on the server, and the client only draws the converging spark swirl.
 */
package com.renbetor.entity.ai;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.RedstoneMineEntity;
import com.renbetor.init.EntityInit;
import com.renbetor.init.ModSounds;
import com.renbetor.particle.ModParticles;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class RedstoneGolemSummonGoal extends Goal {
    private final RedstoneGolemEntity golem;
    private final Random random = new Random();
    /**
     * Counts canUse polls against a Player target, and the goal only starts once it reaches 20. It
     * resets when a non-player target is seen or the wait is over, but the earlier returns leave
     * it untouched, so a partly counted wait carries over to later attempts.
     */
    private int preSummonDelay = 0;

    /**
     * Incremented first thing in tick, so the first tick sees 1 and the type choice, cubes and
     * first mine all land exactly on tick 30.
     */
    private int summonTick = 0;
    private boolean summonTypeChosen = false;
    private boolean soundPlayed = false;
    /**
     * Decided once per summon at tick 30: always true on Hard, a coin flip otherwise.
     */
    private boolean summonMines = false;

    private static final int ANIMATION_TICKS_DELAY = 30;
    private static final int ANIMATION_TOTAL_TICKS = 55;
    private static final int CUBES_TO_SPAWN = 4;
    /**
     * Upper bound per summon; mine attempts fall on the even ticks 30 to 54, thirteen in all,
     * before tick 55 ends the summon.
     */
    private static final int MINES_TO_SPAWN = 14;

    // contador de minas spawnadas progresivamente
    private int minesSpawned = 0;

    public RedstoneGolemSummonGoal(RedstoneGolemEntity golem) {
        this.golem = golem;
        // MOVE and LOOK keep other goals that need those controls from running during the summon.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = golem.getTarget();
        if (target == null || !target.isAlive()) return false;
        if (!golem.hasEnteredCombat()) return false;
        if (golem.getSummonCooldown() > 0) return false;
        if (golem.isPerformingSummon()) return false;
        if (golem.getAttackCooldown() > 0) return false;
        if (golem.performingNovelty) return false;

        double distSq = golem.distanceToSqr(target);
        // 324 is 18 squared, so the target must be within 18 blocks.
        if (distSq > 324) return false;

        // A Player target needs 20 failed polls first, while any other target passes at once.
        if (target instanceof Player) {
            if (preSummonDelay < 20) {
                preSummonDelay++;
                return false;
            }
        } else {
            preSummonDelay = 0;
        }

        preSummonDelay = 0;
        return true;
    }

    @Override
    public void start() {
        // canContinueToUse only reads this flag, so the goal keeps running until tick clears it.
        golem.setPerformingSummon(true);
        this.summonTick = 0;
        this.summonTypeChosen = false;
        this.soundPlayed = false;
        this.minesSpawned = 0;

        golem.level().broadcastEntityEvent(golem, (byte) 10);
        golem.triggerAnim("attack_controller", "summon");
        // Stopping navigation keeps the golem in place while the animation plays.
        golem.getNavigation().stop();
    }

    @Override
    public boolean canContinueToUse() {
        return golem.isPerformingSummon();
    }

    @Override
    public void tick() {
        this.summonTick++;

        // Played from the server with no excluded player, so nearby clients hear it once per
        // summon.
        if (!soundPlayed && !golem.level().isClientSide) {
            golem.level().playSound(
                    null,
                    golem.getX(), golem.getY(), golem.getZ(),
                    golem.getSummonSound(),
                    SoundSource.HOSTILE,
                    2.0F, 1.0F
            );
            this.soundPlayed = true;
        }

        if (golem.level().isClientSide) {
            spawnSummonParticles();
        }

        // Sync particles con clientes
        if (!golem.level().isClientSide) {
            // The modulus is redrawn each tick from 4 to 6, so event 4 goes out at irregular
            // intervals; tick 12, for example, fires if 4 or 6 is drawn but not 5.
            if (summonTick % (4 + random.nextInt(3)) == 0) {
                golem.level().broadcastEntityEvent(golem, (byte) 4);
            }
        }

        // Decidir tipo de invocación al empezar la invocación
        if (!summonTypeChosen && summonTick >= ANIMATION_TICKS_DELAY) {
            Difficulty difficulty = golem.level().getDifficulty();
            // The choice also runs on the client, but only the server's result leads to spawns,
            // because both spawn methods return early on the client.
            summonMines = (difficulty == Difficulty.HARD) || random.nextBoolean();
            this.summonTypeChosen = true;
        }

        if (summonTypeChosen) {
            boolean hardMode = golem.level().getDifficulty() == Difficulty.HARD;

            // Spawnea cubos en el tick exacto del delay (solo si no hay minas o modo HARD)
            if (summonTick == ANIMATION_TICKS_DELAY) {
                if (hardMode || !summonMines) {
                    spawnCubes();
                }
            }

            // Spawnea minas progresivamente desde el tick de inicio hasta el final
            if (hardMode || summonMines) {
                spawnMinesGradually();
            }
        }

        // Final de la invocación
        if (summonTick >= ANIMATION_TOTAL_TICKS) {
            golem.setPerformingSummon(false);
            golem.setSummonCooldown(300);
        }
    }

    /**
     * Places four cubes at 0, 90, 180 and 270 degrees on one ring of radius 5 to 6 around the
     * golem, at the golem's feet height. Each spot is raised while its block is not air, at most
     * three times, and the last raised spot is used unchecked; the +0.5 centres the cube on the
     * block.
     */
    private void spawnCubes() {
        if (golem.level().isClientSide) return;

        double radiusFromGolem = 5.0 + random.nextDouble();
        for (int i = 0; i < CUBES_TO_SPAWN; i++) {
            double angle = Math.PI * 0.5 * i;
            double offsetX = Math.cos(angle) * radiusFromGolem;
            double offsetZ = Math.sin(angle) * radiusFromGolem;
            double spawnX = golem.getX() + offsetX;
            double spawnY = golem.getY();
            double spawnZ = golem.getZ() + offsetZ;

            BlockPos tempPos = new BlockPos((int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ));
            for (int y = 0; y < 3; y++) {
                if (!golem.level().getBlockState(tempPos).isAir()) {
                    tempPos = tempPos.above();
                    continue;
                }
                break;
            }
            Vec3 pos = new Vec3(tempPos.getX() + 0.5, tempPos.getY(), tempPos.getZ() + 0.5);
            // create can return null, in which case that cube is skipped.
            RedstoneCubeEntity cube = EntityInit.REDSTONE_CUBE.get().create(golem.level());
            if (cube != null) {
                cube.moveTo(pos.x, pos.y, pos.z, random.nextFloat() * 360.0F, 0.0F);
                // Links the cube to this golem; FollowOwnerGolemGoal reads it back through
                // getOwnerGolem.
                cube.setOwnerGolem(golem);
                golem.level().addFreshEntity(cube);
            }
        }
    }

    /**
     * The ServerLevel cast further down relies on this client guard.
     */
    private void spawnMinesGradually() {
        if (golem.level().isClientSide) return;

        // Límite de minas por invocación
        if (minesSpawned >= MINES_TO_SPAWN) return;

        // Spawnear minas solo a partir de cierto tick para progresión gradual
        if (summonTick < ANIMATION_TICKS_DELAY) return;

        // Controlar que no se spawneen en todos los ticks, sino cada 2 ticks para que se vea progresivo
        if (summonTick % 2 != 0) return;

        LivingEntity target = golem.getTarget();
        if (target == null) return;

        Vec3 targetPos = target.position();
        double minRadius = 2.5; // más cerca
        double maxRadius = 10.0;
        double angle = Math.PI * 2 * random.nextDouble();
        // The radius is uniform between 2.5 and 10 blocks, so mines sit more densely near the
        // target than an even spread over the ring would give.
        double radius = minRadius + random.nextDouble() * (maxRadius - minRadius);

        double spawnX = targetPos.x + Math.cos(angle) * radius;
        double spawnZ = targetPos.z + Math.sin(angle) * radius;
        double spawnY = targetPos.y;

        // The heightmap lookup keeps only X and Z and returns the block above the highest
        // motion-blocking, non-leaf block in that column, so spawnY has no effect and a mine can
        // land on a roof above a target standing in a cave.
        BlockPos groundPos = golem.level().getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos((int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ))
        );

        // Centred on the block and lifted 0.05 above the surface.
        Vec3 finalPos = new Vec3(groundPos.getX() + 0.5, groundPos.getY() + 0.05, groundPos.getZ() + 0.5);

        RedstoneMineEntity mine = new RedstoneMineEntity(golem.level(), finalPos.x, finalPos.y, finalPos.z, 250, golem);
        golem.level().addFreshEntity(mine);

        // Sonidos y partículas para dar feedback gradual
        golem.level().playSound(
                null,
                finalPos.x, finalPos.y, finalPos.z,
                ModSounds.getSpark(random.nextInt(8) + 1),
                SoundSource.HOSTILE,
                0.3F,
                0.9F + random.nextFloat() * 0.2F
        );

        golem.level().playSound(
                null,
                finalPos.x, finalPos.y, finalPos.z,
                ModSounds.getmines(1),
                SoundSource.HOSTILE,
                0.2F,
                0.8F + random.nextFloat() * 0.4F
        );

        ((ServerLevel) golem.level()).sendParticles(
                ModParticles.REDSTONE_SPARK.get(),
                finalPos.x, finalPos.y + 0.2, finalPos.z,
                6,
                0.1, 0.05, 0.1,
                0.02
        );

        // Counted only after a mine is added, so ticks skipped for a missing target do not use up
        // the limit.
        minesSpawned++;
    }

    /**
     * Client-side swirl that thickens and tightens as the summon runs: t goes from 1/55 to 1, so
     * the count rises from 4 (4 + 0.22 truncated) to 16, and the ring radius shrinks from 1.2–1.4
     * to 0.4–0.6 blocks at tick 55.
     */
    private void spawnSummonParticles() {
        double t = summonTick / (double) ANIMATION_TOTAL_TICKS;
        int spawnRate = (int) (4 + t * 12);

        double spawnX = golem.getX();
        double spawnY = golem.getY() + golem.getBbHeight() * 0.6;
        double spawnZ = golem.getZ();

        for (int i = 0; i < spawnRate; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            double radius = 1.2 - t * 0.8 + random.nextDouble() * 0.2;

            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            double x = spawnX + offsetX;
            double z = spawnZ + offsetZ;
            double y = spawnY + random.nextGaussian() * 0.1;

            // Horizontal velocity is the negative offset times 0.05, so each spark drifts toward
            // the golem's centre while rising slightly.
            golem.level().addParticle(
                    ModParticles.REDSTONE_SPARK.get(),
                    x, y, z,
                    -offsetX * 0.05,
                    0.02 + random.nextDouble() * 0.02,
                    -offsetZ * 0.05
            );
        }
    }
}
