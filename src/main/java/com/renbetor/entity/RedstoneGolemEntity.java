/*
 * A raid boss mob that joins raids, fights in melee, and drives GeckoLib animations and a boss
 * bar. Each server tick it faces its target and plays a one-time intro the first time it targets a
 * player. It then counts down its cooldowns, fires a slam that was scheduled earlier, refreshes
 * the boss bar and breaks leaves it walks into. doHurtTarget picks either an instant sideways
 * swipe or a heavy slam that tick() resolves 38 ticks later, and hurt and isInvulnerableTo filter
 * incoming damage. Death runs a 60-tick sequence inside tick() in place of the usual removal. Two
 * synced flags, the summon state and the deepslate variant, carry state to clients.
 */
package com.renbetor.entity;

import com.renbetor.Manager.BossMusicManager;
import com.renbetor.entity.ai.GolemAttackGoal;
import com.renbetor.entity.ai.GolemIdleGoal;
import com.renbetor.entity.ai.GolemRangedGoal;
import com.renbetor.entity.ai.GolemShoulderRideGoal;
import com.renbetor.entity.ai.GolemWanderGoal;
import com.renbetor.entity.ai.LookAtTargetGoal;
import com.renbetor.entity.ai.RedstoneGolemSummonGoal;
import com.renbetor.init.ModSounds;
import com.renbetor.particle.ModParticles;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class RedstoneGolemEntity extends Raider implements GeoEntity {

    /* ================= ANIM ================= */

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Private random source used for attack choice, variant choice, sound picks and particle
     * offsets.
     */
    private final Random random = new Random();
    /**
     * Ticks left before doHurtTarget may strike again; set to 25 after a swipe and 60 after a
     * slam, and counted down in tick() only while the death sequence is not running.
     */
    private int attackCooldown = 0;

    /**
     * -1 means no slam is pending. doHurtTarget sets 38, and tick() decrements before testing, so
     * the slam fires on the tick the value reaches 0; the next tick takes it to -1, so it fires
     * once.
     */
    public int slamDelayTimer = -1;

    /**
     * Assigned in registerGoals so code outside this class can reach the same melee goal instance.
     */
    public GolemAttackGoal attackGoal;
    /**
     * Squared in getMeleeAttackReachSqr, giving a reach of 25 squared blocks.
     */
    private static final double ATTACK_RANGE = 5.0;

    /**
     * Counts every baseTick call on both sides; the idle loop plays when it is a multiple of 30.
     */
    private int soundLoopTick = 0;

    /**
     * Multiplier applied to the walk animation speed, and to the run animation together with an
     * extra 1.3.
     */
    private float animationSpeedScale = 1.0f;

    public float getAnimationSpeedScale() {
        return this.animationSpeedScale;
    }

    public void setAnimationSpeedScale(float value) {
        this.animationSpeedScale = value;
    }
    /**
     * False only while the intro novelty animation is playing.
     */
    public boolean canPerformAction() {
        return !performingNovelty;
    }
    public boolean canDisableShield() {
        return true;
    }

    /* ================= VARIANT DATA ================= */

    private static final EntityDataAccessor<Boolean> DEEPSLATE_VARIANT = SynchedEntityData.defineId(RedstoneGolemEntity.class, EntityDataSerializers.BOOLEAN);


//    vvv ATTACKS vvv

        public static final byte MELEE_ATTACK = 1;

        /**
         * Stored as a byte; setAttackID also resets attackTimer.
         */
        private byte attackID = 0;
        /**
         * Counted down by one per tick in tick() until it reaches 0; tick() skips this while
         * dying.
         */
        public int attackTimer = 0;

    /**
     * Blocks two heavy slams in a row: doHurtTarget only rolls for a heavy attack when the
     * previous attack was a swipe.
     */
    private boolean lastAttackWasHeavy = false;

    // Health Bar
    private ServerBossEvent bossBar; // check the BossMusicManager class


    /* ================= CONSTANTS ================= */

    // SLAM ATTACK //
    private static final double SLAM_RADIUS = 6.0;

    /**
     * Fixed slam damage, applied without reading the ATTACK_DAMAGE attribute.
     */
    private static final float SLAM_DAMAGE = 30.0f;
    /**
     * 20 ticks is one second of slowness and weakness for every slam victim.
     */
    private static final int SLAM_STUN_TICKS = 20;
    private static final int SLAM_COOLDOWN = 40;

    /**
     * Casts to byte, so ids above 127 wrap; for example 200 is stored as -56.
     */
    public void setAttackID(int id) {
        this.attackID = (byte) id;
        this.attackTimer = 0; // Reset timer when starting a new attack
    }

    public byte getAttackID() {
        return this.attackID;
    }

    /* ================= STATE ================= */
    private int noveltyTimer = 0;
    public boolean performingNovelty = false;
    /**
     * Counted down in aiStep rather than tick(), so it is not paused by the death branch in
     * tick().
     */
    private int rangedCooldown = 0;

    public int getRangedCooldown() {
        return this.rangedCooldown;
    }

    public void setRangedCooldown(int value) {
        this.rangedCooldown = value;
    }

    // DEATH STUFF
    private boolean deathStarted = false;
    /**
     * Incremented each tick once die() sets deathStarted; tick() removes the entity when it
     * reaches DEATH_DURATION.
     */
    private int deathTimer = 0;
    /**
     * 60 ticks, about three seconds, also used as the invulnerability time set in die().
     */
    private static final int DEATH_DURATION = 60;

    /**
     * Returns false if the entity has no movement speed attribute.
     */
    public boolean isRunning() {
        if (getAttribute(Attributes.MOVEMENT_SPEED) == null) return false;

        // Get the current movement speed from an attribute (vanilla)
        double currentSpeed = getAttribute(Attributes.MOVEMENT_SPEED).getValue();

        // The base speed from createAttributes is 0.25, so this only holds when modifiers push the
        // speed above 0.30 while the golem is moving, not summoning and not in its intro.
        return currentSpeed > 0.30 && isMoving() && !isPerformingSummon() && !performingNovelty;
    }

    public boolean performingSummon = false;
    /**
     * Counted down in tick() and read and written through getSummonCooldown and setSummonCooldown.
     */
    private int summonCooldown = 0;
    /**
     * Set once a target appears or damage arrives; no code in this class clears it.
     */
    private boolean inCombat = false;

    /**
     * Stops the intro animation from playing again after the first time a player is targeted.
     */
    public boolean noveltyPlayed = false;

//    Chasing: has a living target and isn't busy

    public boolean isChasingTarget() {
        // Calls getTarget() twice; a target that is null or dead means not chasing.
        return getTarget() != null && getTarget().isAlive() && !isPerformingSummon() && !performingNovelty;
    }

    /**
     * Synced to clients so the walk_idle controller can show the summon pose while standing still.
     */
    public static final EntityDataAccessor<Boolean> PERFORMING_SUMMON =
            SynchedEntityData.defineId(RedstoneGolemEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Makes the half-health sound play once, the first tick health is at or below 50 percent.
     */
    private boolean playedLowHealthSound = false;

    /* ================= CONSTRUCTOR ================= */

    public RedstoneGolemEntity(EntityType<? extends RedstoneGolemEntity> type, Level level) {
        // The raid, pathing and persistence setup below runs on both sides; only the boss bar is
        // server-only.
        super(type, level);
        this.setCanJoinRaid(true);
        // A malus of 0 lets the pathfinder route through leaves, which tick() breaks on contact.
        this.setPathfindingMalus(PathType.LEAVES, 0.0F);
        // Together with removeWhenFarAway returning false, this keeps the golem from despawning.
        this.setPersistenceRequired();

        if (!level.isClientSide) {
            // Created only on the server; removeBossBar hands it back to BossMusicManager and
            // clears it.
            this.bossBar = BossMusicManager.createBossBar(this, "Redstone Golem");
        }
    }

    /**
     * The golem never leads patrols or carries banners.
     */
    @Override
    public boolean isPatrolLeader() { return false; }

    @Override
    public boolean canBeLeader() { return false; }

    public boolean canHoldBanners() { return false; }

    @Override
    public boolean isAlliedTo(Entity entityIn) {
        // 1. Standard Vanilla Alliance Check
        if (super.isAlliedTo(entityIn)) return true;

        // 2. Pillagers without a team are allies
        if (entityIn instanceof LivingEntity living && living.getType() == EntityType.PILLAGER) {
            // Pillagers are allies only when neither side is on a scoreboard team; if either has a
            // team the method returns false here without further checks.
            return this.getTeam() == null && entityIn.getTeam() == null;
        }

        // 3. General Raider Alliance
        if (entityIn instanceof Raider) {
            // The same team-less rule for every other Raider. The swipe in doHurtTarget uses this
            // method to skip allies.
            return this.getTeam() == null && entityIn.getTeam() == null;
        }

        // Non-raiders are never allies unless the vanilla check above already said so.
        return false;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Ticks the ranged cooldown that GolemRangedGoal can read and reset through the getter and
        // setter.
        if (this.rangedCooldown > 0) {
            this.rangedCooldown--;
        }
    }

    /* ================= SYNCED DATA ================= */

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Both flags default to false; any new synced field must be defined here before it is read
        // or set.
        super.defineSynchedData(builder);
        builder.define(DEEPSLATE_VARIANT, false);
        builder.define(PERFORMING_SUMMON, false);
    }

    public boolean isPerformingSummon() {
        return this.entityData.get(PERFORMING_SUMMON);
    }

    public void setPerformingSummon(boolean performing) {
        this.entityData.set(PERFORMING_SUMMON, performing);
    }

    /* ================= VARIANT ACCESSORS ================= */

    public boolean isDeepslateVariant() {
        return this.entityData.get(DEEPSLATE_VARIANT);
    }

    public void setDeepslateVariant(boolean deepslate) {
        this.entityData.set(DEEPSLATE_VARIANT, deepslate);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType reason,
            @Nullable SpawnGroupData spawnData) {

        SpawnGroupData data = super.finalizeSpawn(level, difficulty, reason, spawnData);
        // Each freshly finalized spawn gets a 50/50 chance of the deepslate look; the choice is
        // saved under IsDeepslate and restored on load.
        setDeepslateVariant(random.nextBoolean());
        return data;
    }

        @OnlyIn(Dist.CLIENT)
    @Override
    public void handleEntityEvent(byte id) {
        // Byte 4 is the event that baseTick broadcasts from the server with its spark sound; all
        // other ids go to vanilla handling.
        if (id == 4) {
            // Spark particles rising around the golem
            for (int i = 0; i < 25; i++) {
                double spread = 2.5; // Width of the pillar
                double heightSpread = 4.0; // How tall the pillar can be

                // X and Z fall within 2.5 blocks either side of the golem.
                double px = this.getX() + (random.nextDouble() - 0.5) * spread * 2;
                // Shifting by 0.3 instead of 0.5 biases the sparks upward: the offset runs from
                // -1.2 to 2.8, so Y spans from 0.3 to 4.3 above the feet.
                double py = this.getY() + 1.5 + (random.nextDouble() - 0.3) * heightSpread;
                double pz = this.getZ() + (random.nextDouble() - 0.5) * spread * 2;

                // Give them a tiny bit of drift upward or sideways
                double dx = (random.nextDouble() - 0.5) * 0.1;
                // Upward drift between 0.02 and 0.10 per tick, so every spark rises.
                double dy = 0.02 + random.nextDouble() * 0.08;
                double dz = (random.nextDouble() - 0.5) * 0.1;

                this.level().addParticle(ModParticles.REDSTONE_SPARK.get(), px, py, pz, dx, dy, dz);
            }
        } else {
            super.handleEntityEvent(id);
        }
    }


    @Override
    public void baseTick() {
        super.baseTick();
        soundLoopTick++;

        // idle loop sound every 30 ticks
        if (this.soundLoopTick % 30 == 0) {
            // Fires every 30 ticks, about every 1.5 seconds, with no random chance.
            this.playSound(ModSounds.getIdleLoop(1), 2.0F, 1.0F);

        }
        if (this.deathStarted) {
            // Holds the hurt timer at zero for the whole death sequence, so hits during the
            // animation show no hurt reaction.
            this.hurtTime = 0;
        }

        // random spark sound and particles
        if (!this.level().isClientSide && random.nextInt(100) == 0) {
            // A 1-in-100 roll per server tick gives about one spark burst every five seconds; the
            // index runs from 1 to 8.
            int sparkIndex = random.nextInt(8) + 1; // Picks one of the 8 spark sounds
            this.playSound(ModSounds.getSpark(sparkIndex), 0.25F, this.getVoicePitch());
            // Clients receive event 4 and spawn the spark pillar in handleEntityEvent.
            this.level().broadcastEntityEvent(this, (byte) 4);
        }
    }

    @Override
    public boolean isPushable() {
        // Other entities cannot shove the golem.
        return false;
    }


    public void applyRaidBuffs(@NotNull ServerLevel level, int wave, boolean hasHero) {
        Raid raid = this.getCurrentRaid();
        // Does nothing outside a raid.
        if (raid == null) return;

        // The omen level decides which waves may keep this golem. For example, omen 4 allows waves
        // 3 and 5, so a golem in wave 4 is removed. Omen levels outside 3 to 7 allow no wave at
        // all.
        int omen = raid.getRaidOmenLevel();
        boolean allowed = false;

        switch (omen) {
            case 3:
                // Only wave 5
                allowed = wave == 5;
                break;
            case 4:
                // wave 3 + 5
                allowed = wave == 3 || wave == 5;
                break;
            case 5:
                // wave 3 + 5 + 7
                allowed = wave == 3 || wave == 5 || wave == 7;
                break;
            case 6:
                // waves 3 to 6
                allowed = wave == 3 || wave == 4 || wave == 5 || wave == 6;
                break;
            case 7:
                // waves 3 to 7
                allowed = wave == 3 || wave == 4 || wave == 5 || wave == 6 || wave == 7;
                break;
            default:
                allowed = false;
                break;
        }

        if (!allowed) {
            // Discarded rather than killed, so it leaves without the death sequence.
            this.remove(RemovalReason.DISCARDED);
        }
    }

    public SoundEvent getCelebrateSound() {
        return ModSounds.FIFTY.get();
    }
    /**
     * Always reports a hurt direction of 0.
     */
    public float getHurtDir() { return 0; }

    @Override
    public void setCelebrating(boolean celebrating) {
        super.setCelebrating(celebrating);
        // Ending a celebration only calls the vanilla setter; the freeze and effects below run
        // only when a celebration starts.
        if (!celebrating) return;
        // full freeze while celebrating
        this.getNavigation().stop();
        // Horizontal motion is cleared but vertical speed is kept, so a golem in the air still
        // falls.
        this.setDeltaMovement(0, this.getDeltaMovement().y(), 0);

        this.triggerAnim("attack_controller", "victory");
        this.playSound(ModSounds.FIFTY.get(), 2.0F, 1.0F);

        if (this.level() instanceof ServerLevel level) {
            for (int i = 0; i < 20; i++) {
                double dx = this.getX() + (random.nextDouble() - 0.5) * 2.0;
                double dy = this.getY() + 1.2 + random.nextDouble();
                double dz = this.getZ() + (random.nextDouble() - 0.5) * 2.0;

                // 20 calls of 5 particles each, with a vertical spread of 5 and zero speed, sent
                // from the server to nearby clients.
                level.sendParticles(
                        ParticleTypes.FIREWORK,
                        dx, dy, dz,
                        5,
                        0, 5, 0,
                        0.0
                );
            }
        }

    }

    public int getSummonCooldown() {
        return summonCooldown;
    }

    public void setSummonCooldown(int ticks) {
        this.summonCooldown = ticks;
    }

    public boolean hasEnteredCombat() {
        return inCombat;
    }

    /* ================= ATTACK ACCESS ================= */

    public void resetAttackCooldown(int ticks) {
        // Also called by doHurtTarget with 25 or 60 ticks.
        this.attackCooldown = ticks;
    }

    public int getAttackCooldown() {
        return this.attackCooldown;
    }


    /* ================= GECKOLIB ================= */

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /* ================= TICK ================= */

    @Override
    public void tick() {
        // Order matters below. Looking, the intro and the death branch run first, and the death
        // branch returns early, so cooldowns, slams, boss bar updates and leaf breaking all stop
        // once dying starts.
        super.tick();

        LivingEntity target = this.getTarget();
        // A look speed of 30 degrees per tick on both axes keeps the head and body turned toward a
        // live target.
        if (target != null && target.isAlive()) {
            // Force head and body to face the player
            this.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }

        // Triggers once, on the first tick the target is a Player. Navigation and horizontal
        // motion stop so the intro plays in place.
        if (!noveltyPlayed && this.getTarget() instanceof Player player) {
            noveltyPlayed = true;
            this.getNavigation().stop();
            this.setDeltaMovement(0, this.getDeltaMovement().y(), 0);
            this.triggerAnim("novelty_controller", "novelty");
            // Ensure the sound is HOSTILE so it follows game volume settings
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.getnovelty(1), SoundSource.HOSTILE, 2.0F, 1.0F);
            this.performingNovelty = true;
            // 86 ticks, about 4.3 seconds, during which canPerformAction, isRunning and
            // isChasingTarget all report the golem busy.
            this.noveltyTimer = 86;
        }
        if (performingNovelty) {
            noveltyTimer--;

            // when timer finishes, return control to AI
            if (noveltyTimer <= 0) {
                performingNovelty = false;
            }
        }

        if (deathStarted) {
            deathTimer++;

            // The first death tick adds particles and another random death sound, on top of the
            // sound die() already played.
            if (deathTimer == 1) {
                spawnDeathParticles();
                playSound(getRandomDeathSound(), 1.0F, 1.0F);

            }

            // Only the server removes the entity, with reason KILLED, after 60 ticks.
            if (deathTimer >= DEATH_DURATION && !level().isClientSide) {
                remove(RemovalReason.KILLED);
            }
            return;
        }

        /* ——— ATTACK COOLDOWN TICK ——— */
        if (attackCooldown > 0) attackCooldown--;

        /* ——— SUMMON COOLDOWN TICK ——— */
        if (summonCooldown > 0) summonCooldown--;

        /* ——— COMBAT ENTRY detection ——— */
        if (!inCombat && getTarget() != null) {
            // Entering combat is one-way; hurt() also sets this flag.
            inCombat = true;
        }

//        ────────── WALK SOUND
        if (isMoving() && onGround() && random.nextInt(9) == 0) {
            // A 1-in-9 roll per tick while moving on the ground, played at half volume.
            this.playSound(getRandomWalkSound(), 0.5F, 1.0F); // volume under 1, so it's quieter
        }

//        ────────── IDLE SOUND
        if (!isMoving() && onGround() && random.nextInt(125) == 0) {
            // A 1-in-125 roll per tick while standing on the ground.
            this.playSound(getRandomIdleSound(), 1.0F, 1.0F);
        }

        // With the base 175 max health this fires the first time health is 87.5 or lower.
        if (!playedLowHealthSound && this.getHealth() <= this.getMaxHealth() * 0.5F) {
            this.playSound(ModSounds.FIFTY.get(), 2.0F, 1.0F);
            this.playedLowHealthSound = true;
        }

        // Counts down a slam that doHurtTarget scheduled.
        if (slamDelayTimer >= 0) {
            slamDelayTimer--;

            if (slamDelayTimer == 0) {
                // EXECUTE THE ACTUAL DAMAGE
                performSlamAttack();
                // EXECUTE THE PARTICLES AND SOUNDS
                spawnSlamParticles();
                // After damage, particles and sound, the summon flag is cleared. This is the only
                // place in this class that sets it false, ending both the arm animation and the
                // summon damage reductions.
                playSlamSound();
                // reset summon state so arm animation stops
                setPerformingSummon(false);
            }
        }


        // Server only, and skipped once dead, since die() has already removed the bar.
        if (!this.level().isClientSide && this.bossBar != null && this.isAlive()) {
            BossMusicManager.updateBoss(this, this.bossBar);
        }

        // Runs only on the server when the golem bumps into something sideways.
        if (!this.level().isClientSide && this.horizontalCollision) {
            boolean brokeBlock = false;
            // Growing the box by 0.2 reaches blocks that are touching the golem but not inside its
            // bounds.
            AABB aabb = this.getBoundingBox().inflate(0.2);

            for (BlockPos pos : BlockPos.betweenClosed(
                    Mth.floor(aabb.minX), Mth.floor(aabb.minY), Mth.floor(aabb.minZ),
                    Mth.floor(aabb.maxX), Mth.floor(aabb.maxY), Mth.floor(aabb.maxZ))) {

                BlockState state = this.level().getBlockState(pos);
                Block block = state.getBlock();
                if (block instanceof LeavesBlock) {
                    // This removes the leaves block visually AND drops the item
                    this.level().destroyBlock(pos, true, this);
                    brokeBlock = true;

                    // Play the block break effect so it feels impactful
                    this.level().levelEvent(2001, pos, Block.getId(state));
                }
            }

//        jump over obstacles that aren't leaves
            if (!brokeBlock && this.onGround()) {
                // When nothing was broken, the blocking block is not leaves, so the golem tries to
                // jump it.
                this.jumpFromGround();
            }
        }
    // Runs after the leaf check and, like everything below the death branch, is skipped while
    // dying.
    if (attackTimer > 0) {
        attackTimer--;
        }
    }


    /* ================= GOALS ================= */

    @Override
    protected void registerGoals() {
        // In the goal selector a lower number means higher priority, and the summon and
        // shoulder-ride goals share the top slot.
        super.registerGoals();


        /* ---------- PRIMARY COMBAT (HIGHEST PRIORITY) ---------- */
        this.goalSelector.addGoal(1, new RedstoneGolemSummonGoal(this));
        // The ranged goal ranks above the melee goal at 3, so it is considered first when both
        // could run.
        this.goalSelector.addGoal(2, new GolemRangedGoal(this));
        this.goalSelector.addGoal(1, new GolemShoulderRideGoal(this));
        // Kept in the attackGoal field as well as registered.
        this.attackGoal = new GolemAttackGoal(this, 1.0D);
        this.goalSelector.addGoal(3, attackGoal);


        /* ---------- LOOKING ---------- */
        this.goalSelector.addGoal(4, new LookAtTargetGoal(this));

        /* ---------- MOVEMENT (LOWEST PRIORITY) ---------- */
        this.goalSelector.addGoal(5, new GolemWanderGoal(this, 0.7D));
        // Idle is the last movement fallback, below wandering at 5.
        this.goalSelector.addGoal(6, new GolemIdleGoal(this));

        /* ---------- TARGETING ---------- */
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));

        // Players share priority 2 with retaliation, ahead of villagers at 3 and iron golems at 4.
        // Each search runs on a random interval of 20, requires line of sight, and does not
        // require a reachable path.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                20,
                true,
                false,
                Entity::isAlive
        ));

        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(
                this,
                IronGolem.class,
                20,
                true,
                false,
                Entity::isAlive
        ));

        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                AbstractVillager.class,
                20,
                true,
                false,
                Entity::isAlive
        ));

    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // Accepts at most two riders, and only illagers.
        return this.getPassengers().size() < 2 && passenger instanceof AbstractIllager;
    }

    @Override
    protected void addPassenger(Entity passenger) {
        super.addPassenger(passenger);
    }

    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        // Illagers sit on the shoulders: passenger index 0 gets +0.45 and index 1 gets -0.45
        // across the body.
        if (passenger instanceof AbstractIllager) {
            // Get the index of the passenger (0 for right, 1 for left)
            int index = this.getPassengers().indexOf(passenger);

            // Define the horizontal shift (shoulder width)
            // Positive = right, Negative = left relative to the golem's facing direction
            double xOffset = index == 0 ? 0.45 : -0.45;
            double zOffset = 0.15; // This moves them slightly forward/backward

            // Get the base position (centered on top of the golem's head)
            Vec3 basePos = super.getPassengerRidingPosition(passenger);

            // Rotate the offset so the riders stay on the shoulders even if the golem turns
            float angle = this.yBodyRot * Mth.DEG_TO_RAD;
            // Rotates the offset by body yaw. At yaw 0 the rider sits at dx 0.45 and dz 0.15; at
            // yaw 90 this gives dx -0.15 and dz 0.45.
            double dx = xOffset * Math.cos(angle) - zOffset * Math.sin(angle);
            double dz = xOffset * Math.sin(angle) + zOffset * Math.cos(angle);

            // Keeps the vanilla seat height and replaces only the horizontal position.
            return new Vec3(this.getX() + dx, basePos.y, this.getZ() + dz);
        }

        return super.getPassengerRidingPosition(passenger);
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        // Riders never steer the golem, so its own AI keeps control.
        return null;
    }



    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 2 ticks. Moving takes precedence: run or walk plays even while the
        // summon flag is set, and the summon pose only shows when standing still.
        controllers.add(
                new AnimationController<>(this, "walk_idle_controller", 2, state -> {

                    // ---------- MOVING ----------
                    if (isMoving()) {
                        // check if sprinting/moving fast
                        if (this.isRunning()) {
                            // Running plays 30 percent faster than the shared speed scale.
                            state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_golem.run"));
                            state.getController().setAnimationSpeed(this.getAnimationSpeedScale() * 1.3f);
                        } else {
                            state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_golem.walk5"));
                            state.getController().setAnimationSpeed(this.getAnimationSpeedScale());
                        }
                        return PlayState.CONTINUE;
                    }

                    // ---------- STATIONARY ----------
                    if (this.isPerformingSummon()) {
                        state.setAndContinue(RawAnimation.begin().thenPlay("animation.redstone_golem.summon2"));
                        return PlayState.CONTINUE;
                    } else {
                        state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_golem.general2"));
                        return PlayState.CONTINUE;
                    }
                })
        );

        // The base state returns STOP, so this controller only plays animations started by
        // triggerAnim: attacks, summon, victory, death and ranged.
        controllers.add(
                new AnimationController<>(this, "attack_controller", 0, state -> PlayState.STOP)
                        .triggerableAnim(
                                "attack",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.attack")
                        )
                        .triggerableAnim(
                                "attack2",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.attack2")
                        )
                        .triggerableAnim(
                                "summon",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.summon2")
                        )
                        .triggerableAnim(
                                "victory",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.victory")
                        )
                        .triggerableAnim(
                                "death",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.death2")
                        )
                        .triggerableAnim(
                                "ranged",
                                RawAnimation.begin().thenPlay("animation.redstone_golem.ranged")
                        )
        );

        // Plays only when tick() triggers the intro.
        controllers.add(
                new AnimationController<>(this, "novelty_controller", 0, state -> PlayState.STOP)
                        .triggerableAnim("novelty", RawAnimation.begin().thenPlay("animation.redstone_golem.novelty"))
        );
    }

    /* ================= LOGIC ================= */

    public boolean isMoving() {
        // A squared horizontal speed above 1e-6 means moving faster than 0.001 blocks per tick;
        // vertical motion alone does not count.
        return this.getDeltaMovement().horizontalDistanceSqr() > 1e-6;
    }


    /* ================= ATTACK ================= */



    @Override
    public boolean doHurtTarget(@Nonnull Entity target) {
        // While cooling down, no attack happens and false is returned.
        if (this.attackCooldown > 0) return false;

        // When the last attack was a swipe there is a 25 percent chance of a slam; a slam always
        // forces the next attack to be a swipe.
        boolean isHeavy = !this.lastAttackWasHeavy && this.random.nextFloat() < 0.25f;
        this.lastAttackWasHeavy = isHeavy;

        if (isHeavy) {
            this.triggerAnim("attack_controller", "attack2");
            this.getNavigation().stop();
            // The summon flag is reused during the wind-up. It plays the arm pose, halves damage
            // taken and turns away projectiles until the slam fires in tick().
            this.setPerformingSummon(true);
            this.playSound(getRandomHeavySound(), 1.0F, 1.0F);
            this.resetAttackCooldown(60); // longer cooldown
            // No damage is dealt now; tick() calls performSlamAttack 38 ticks later, even if the
            // target has moved.
            this.slamDelayTimer = 35 + 3; // 38 ticks total
            return true;
        } else {
            // MELEE SWIPE
            this.triggerAnim("attack_controller", "attack");
            this.getNavigation().stop();
            this.playSound(this.getRandomAttackSound(), 1.0F, 1.0F);
            // The cooldown is set before the target check, so a swipe with no target still waits
            // 25 ticks.
            this.resetAttackCooldown(25);


            // Swipe parameters
            float swipeLength = 6.0f; // horizontal size of the swipe box
            // The box is 6 wide on X and Z and 2 tall, centred 1.5 blocks beside the target rather
            // than on it.
            float swipeWidth = 2.0f;  // height of the swipe box
            float swipeDepth = 1.5f;  // sideways shift of the swipe center

            LivingEntity targetEntity = this.getTarget();
            // Without a target the swipe animation and sound still play but nothing is hit.
            if (targetEntity == null) return true;

            // Compute a vector pointing from golem to target
            Vec3 toTarget = targetEntity.position().subtract(this.position()).normalize();

            // Perpendicular to the golem-target direction
            Vec3 sideVec = new Vec3(-toTarget.z, 0.0, toTarget.x);

            // Swipe center: the target's position shifted sideways
            Vec3 swipeCenter = targetEntity.position().add(sideVec.scale(swipeDepth));

            // Collect entities in the swipe box
            AABB swipeBox = new AABB(
                    swipeCenter.x - swipeLength / 2, swipeCenter.y - swipeWidth / 2, swipeCenter.z - swipeLength / 2,
                    swipeCenter.x + swipeLength / 2, swipeCenter.y + swipeWidth / 2, swipeCenter.z + swipeLength / 2
            );

            // Hits any visible, living, non-allied entity in the box, which can include entities
            // other than the target.
            List<LivingEntity> hit = this.level().getEntitiesOfClass(
                    LivingEntity.class,
                    swipeBox,
                    e -> e != this
                            && e.isAlive()
                            && this.hasLineOfSight(e)
                            && !this.isAlliedTo(e)
            );

            // Apply damage and knockback
            for (LivingEntity e : hit) {
                Vec3 toEntity = e.position().subtract(swipeCenter).normalize();
                // Only hurt if entity is in front-ish of the swipe center
                double dot = toTarget.dot(toEntity);
                if (dot > -0.5) {
                    // Damage comes from the ATTACK_DAMAGE attribute, 12 by default, with a
                    // knockback of 0.5 that pushes away from the golem.
                    e.hurt(damageSources().mobAttack(this), (float)this.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
                    e.knockback(0.5, this.getX() - e.getX(), this.getZ() - e.getZ());
                }
            }

            return true;
        }
    }

    /* ================= ATTRIBUTES ================= */

    public double getMeleeAttackReachSqr(LivingEntity entity) {
        // Ignores the entity and returns 25, the square of ATTACK_RANGE.
        return ATTACK_RANGE * ATTACK_RANGE;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Full knockback and explosion knockback resistance keep the golem from being pushed by
        // hits or blasts.
        return Raider.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 175.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.ATTACK_KNOCKBACK, 2.5)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 30.0)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 1.0);
    }

    /* ================= SOUNDS ================= */

    private SoundEvent getRandomWalkSound() {
        // Each picker passes a 1-based index: walk 1 to 6, attack and heavy 1 to 2, death 1 to 3,
        // idle 1 to 5, hurt 1 to 7.
        return ModSounds.getWalk(random.nextInt(6) + 1);
    }

    public SoundEvent getRandomAttackSound() {
        return ModSounds.getAttack(random.nextInt(2) + 1);
    }

    public SoundEvent getRandomHeavySound() {
        return ModSounds.getHeavy(random.nextInt(2) + 1);
    }

    private SoundEvent getRandomDeathSound() {
        return ModSounds.getDeath(random.nextInt(3) + 1);
    }

    private SoundEvent getRandomIdleSound() {
        return ModSounds.getIdle(random.nextInt(5) + 1);
    }

    private SoundEvent getRandomHurtSound() {
        return ModSounds.getHurt(random.nextInt(7) + 1);
    }

    public SoundEvent getSummonSound() {
        return ModSounds.SUMMON.get();
    }
    @Override
    public boolean hurt(@Nonnull DamageSource source, float amount) {
        // 1. Force combat state
        if (!this.inCombat) {
            this.inCombat = true;
        }

        // 2. IMMUNITY: completely invulnerable to Illagers
        Entity attacker = source.getEntity();
        // Any damage whose source entity is an illager is refused outright, before any other
        // check.
        if (attacker instanceof AbstractIllager) {
            return false;
        }

        // Runs before isInvulnerableTo. While summoning, or at or below half health, a projectile
        // hit reports success but deals no damage and plays no hurt sound.
        if ((this.isPerformingSummon() || this.getHealth() <= this.getMaxHealth() * 0.5F)
                && source.getDirectEntity() instanceof Projectile) {
            return true; // Projectiles count as a hit but don't reduce HP
        }

        // invulnerability checks for fire/fall/etc
        if (this.isInvulnerableTo(source)) {
            return false;
        }

        // 3. DAMAGE REDUCTION while summoning
        if (this.isPerformingSummon()) {
            // Reductions stack. For example, an iron golem hit of 20 during a summon becomes 10
            // and then 5.
            amount *= 0.5F;
        }

        // 4. REDUCED DAMAGE FROM IRON GOLEMS
        if (source.getEntity() instanceof IronGolem) {
            amount *= 0.5F;
        }

        // 5. FEEDBACK
        if (amount > 0) {
            // The hurt sound plays whenever the reduced amount is positive, even if the vanilla
            // hurt below then rejects the hit.
            this.playSound(this.getRandomHurtSound(), 1.0f, 1.0f);
        }

        // Vanilla handling applies armor, invulnerability frames and the actual health loss to the
        // reduced amount.
        return super.hurt(source, amount);
    }

    @Override
    public boolean isInvulnerableTo(@Nonnull DamageSource source){
        // completely ignore projectiles while summoning
        if (this.isPerformingSummon() && source.is(DamageTypeTags.IS_PROJECTILE)) {
            // Checks the damage type tag, so this also blocks projectile damage that reaches this
            // method without going through hurt.
            return true;
        }

        // immune to suffocation in walls
        if (source == this.damageSources().inWall()) {

            return true;
        }

        // immune to explosions, fire, drowning and falling
        if (source.is(DamageTypeTags.IS_EXPLOSION) || source.is(DamageTypeTags.IS_FIRE) || source == this.damageSources().drown() || source == this.damageSources().fall()) {
            return true;
        }
        return super.isInvulnerableTo(source);
    }

    @Override
    public void die(@Nonnull DamageSource source) {
        // Guards against running the death setup twice if die is called again.
        if (deathStarted) return;

        deathStarted = true;

        // Clear navigation and hard-stop physics immediately
        this.getNavigation().stop();
        // Setting the wanted position to the current spot at speed 0 stops the move control from
        // walking anywhere.
        this.getMoveControl().setWantedPosition(this.getX(), this.getY(), this.getZ(), 0);
        this.setDeltaMovement(0, 0, 0); // Zeroes out any knockback velocity from the hit

        // The bar is removed here so players lose it at the start of the 60-tick animation, not at
        // the end.
        removeBossBar();

        this.hurtTime = 0;
        // Blocks further hurt processing for the length of the death animation.
        this.invulnerableTime = DEATH_DURATION;


        this.triggerAnim("attack_controller", "death");
        this.playSound(getRandomDeathSound(), 1.0F, 1.0F);

        // Vanilla death handling runs last, after the golem is frozen and the animation has
        // started.
        super.die(source);
    }

    /**
     * Left empty so vanilla does not remove the entity after 20 ticks; tick() does it at 60.
     */
    @Override
    protected void tickDeath() {
        // The 60-tick death sequence in tick() removes the golem, not the usual 20-tick removal.
    }

    /**
     * Server only: 40 calls of 3 particles each, up to 1 block either side and 1 to 2 blocks up.
     */
    private void spawnDeathParticles() {
        if (this.level() instanceof ServerLevel level) {
            for (int i = 0; i < 40; i++) {
                double dx = this.getX() + (random.nextDouble() - 0.5) * 2.0;
                double dy = this.getY() + 1.0 + random.nextDouble();
                double dz = this.getZ() + (random.nextDouble() - 0.5) * 2.0;

                level.sendParticles(
                        ParticleTypes.CRIMSON_SPORE,
                        dx, dy, dz,
                        3,
                        0.0, 0.0, 0.0,
                        0.0
                );
            }
        }
    }

    @Override
    public void onRemovedFromLevel() {
        super.onRemovedFromLevel();

       // A second cleanup path for golems removed without dying, such as wave discards or
       // unloading; after a first call the bar is null, so a repeat call does nothing.
       removeBossBar();
    }

    private void removeBossBar() {
        if (!this.level().isClientSide && this.bossBar != null) {
            // Copies the player list first so removing players does not change the collection
            // being looped over.
            List<ServerPlayer> players = new ArrayList<>(this.bossBar.getPlayers());
            for (ServerPlayer sp : players) {
                this.bossBar.removePlayer(sp);
            }
            // The manager is told before the field is cleared, so later tick() and removal calls
            // skip the bar.
            BossMusicManager.removeBoss(this);
            this.bossBar = null;
        }
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // The golem never despawns because players are far away.
        return false;
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the variant is saved here; cooldowns, the intro flag and the half-health sound flag
        // are not written.
        tag.putBoolean("IsDeepslate", this.isDeepslateVariant());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Tags without the key keep the synced default of false.
        if (tag.contains("IsDeepslate")) {
            this.setDeepslateVariant(tag.getBoolean("IsDeepslate"));
        }
    }

    private void performSlamAttack() {
        // Searches a box that reaches 6 blocks sideways and 5 up or down beyond the golem's own
        // bounds, not a sphere; the golem itself is excluded by the first argument.
        List<Entity> entities = this.level().getEntities(
                this,
                this.getBoundingBox().inflate(SLAM_RADIUS, 5, SLAM_RADIUS),
                e -> e instanceof LivingEntity && canBeHitBySlam((LivingEntity) e)
        );

        for (Entity e : entities) {
            if (e instanceof LivingEntity living) {
                // Every victim takes the fixed 30 damage and a knockback of 1.5 away from the
                // golem.
                living.hurt(damageSources().mobAttack(this), SLAM_DAMAGE);

                // Knockback
                living.knockback(1.5F, this.getX() - e.getX(), this.getZ() - e.getZ());

                // Stun/slow
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, SLAM_STUN_TICKS, 255, false, false));
                living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, SLAM_STUN_TICKS, 255, false, false));
            }
        }
    }

    /**
     * Other golems, redstone cubes and every Raider, including illagers, are spared; players,
     * villagers and iron golems are hit.
     */
    private boolean canBeHitBySlam(LivingEntity entity) {
        // Entities that shouldn't be affected
        return !(entity instanceof RedstoneGolemEntity) && !(entity instanceof RedstoneCubeEntity) && !(entity instanceof Raider);
    }
    /**
     * Server only; the particle spread is a 12 by 12 square centred on the golem, matching the
     * slam's horizontal reach.
     */
    private void spawnSlamParticles() {
        if (this.level() instanceof ServerLevel serverLevel) {
            double cx = this.getX();
            double cy = this.getY();
            double cz = this.getZ();
            BlockParticleOption cobbleParticle = new BlockParticleOption(
                    ParticleTypes.BLOCK,
                    Blocks.COBBLESTONE.defaultBlockState()
            );

            for (int i = 0; i < 60; i++) {
                // Compute position in a square area around the golem
                double offsetX = (random.nextDouble() - 0.5) * SLAM_RADIUS * 2; // spread horizontally
                double offsetZ = (random.nextDouble() - 0.5) * SLAM_RADIUS * 2; // spread horizontally
                double offsetY = 0.1 + random.nextDouble() * 0.3; // a little above ground

                // slight upward motion for a popping effect
                double vx = (random.nextDouble() - 0.5) * 0.2;
                double vy = 0.3 + random.nextDouble() * 0.2;
                double vz = (random.nextDouble() - 0.5) * 0.2;

                // 60 calls of 8 particles give 480 cobblestone particles; vx, vy and vz go into
                // the offset arguments of sendParticles.
                serverLevel.sendParticles(
                        cobbleParticle,
                        cx + offsetX,
                        cy + offsetY,
                        cz + offsetZ,
                        8,  // particle count per call
                        vx, vy, vz,
                        0.0 // speed multiplier
                );
            }
        }
    }

    private void playSlamSound() {
        // Uses the same heavy sounds as the wind-up, with pitch varied between 0.8 and 1.2.
        this.level().playSound(
                null, // null means all nearby players can hear
                this.getX(),
                this.getY(),
                this.getZ(),
                this.getRandomHeavySound(), // heavy slam sound
                SoundSource.HOSTILE,
                1.5f, // volume, louder than attack
                0.8f + random.nextFloat() * 0.4f // slight pitch variation
        );
    }

    public void performSummon() {
        // The flag stays set until setPerformingSummon(false) is called; in this class that
        // happens only when a pending slam fires, so any other caller must clear it.
        this.setPerformingSummon(true);
        this.triggerAnim("attack_controller", "summon");
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(), getSummonSound(), SoundSource.HOSTILE, 2.0F, 1.0F);

    }


}
