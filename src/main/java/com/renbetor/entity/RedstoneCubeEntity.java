/*
 * Defines a hostile cube mob, animated with GeckoLib, that spends its first ten ticks in a spawn
 * phase and then follows its owner golem and hunts players, villagers and iron golems. tick drives
 * the spawn jump, the landing sound, the sparks and a contact check. Contact, a melee hit or death
 * all lead to explode, which damages non-allied living entities within three blocks and then
 * removes the cube. The public isSpawning flag is the shared state: the goal overrides and the
 * animation controller read it to hold back the AI and play the spawn animation until tick clears
 * it.
 */
package com.renbetor.entity;

import com.renbetor.entity.ai.CubeWanderGoal;
import com.renbetor.entity.ai.goal.FollowOwnerGolemGoal;
import com.renbetor.init.ModSounds;
import com.renbetor.particle.ModParticles;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class RedstoneCubeEntity extends PathfinderMob implements GeoEntity {

    /**
     * There is one animation cache per cube, and getAnimatableInstanceCache returns it to
     * GeckoLib.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Starts true for each new instance and is not written to NBT, so a cube loaded from a save
     * goes through the spawn phase again.
     */
    public boolean isSpawning = true;
    /**
     * Counts the ticks spent spawning. The jump fires when this reaches 1, and the phase ends at
     * SPAWN_DURATION.
     */
    private int spawnTicks = 0;
    private static final int SPAWN_DURATION = 10; // 0.5s en ticks
    /**
     * Dust is emitted on every spawn tick, so the 10-tick phase produces 20 x 10 = 200 particles.
     */
    private static final int SPAWN_PARTICLE_COUNT = 20;

    // Champ pour gérer le saut unique après spawn
    private boolean jumpedAfterSpawn = false;

    // Suivi de l'état en l'air après le saut
    private boolean airborneAfterSpawn = false;

    /**
     * Cached live reference that is not saved. After a reload, getOwnerGolem rebuilds it from
     * ownerGolemUUID.
     */
    @Nullable
    private RedstoneGolemEntity ownerGolem;
    /**
     * Saved under the NBT key OwnerGolem. It survives even while the cached reference is null.
     */
    @Nullable
    private UUID ownerGolemUUID;

    public RedstoneCubeEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // The cube drops no experience when it dies.
        this.xpReward = 0;
    }

    /** Calcul vitesse verticale initiale pour un saut d'environ 3 blocs */
    private double calculateJumpVelocity() {
        double gravity = 0.08;      // gravité Minecraft
        double height = 3.0;        // hauteur cible du saut (~3 blocs)
        // From v = sqrt(2gh): sqrt(2 x 0.08 x 3.0) = sqrt(0.48), which gives about 0.693 blocks
        // per tick of upward speed.
        return Math.sqrt(2 * gravity * height);
    }

    /** Vérifie si le cube bouge pour jouer un son périodique */
    private boolean isMoving() {
        // Compares squared horizontal speed, so 1.0E-6 means 0.001 blocks per tick. Vertical
        // motion alone does not count as moving.
        return this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6;
    }

    /** Retourne un son de marche aléatoire */
    private SoundEvent getRandomWalkSound() {
        int index = this.random.nextInt(4) + 1; // cube_walk1-4
        return ModSounds.getCWalk(index);
    }

    /** Vérifie si une entité est alliée */
    private boolean isAllied(Entity e) {
        // Illagers, raiders, redstone golems and other cubes count as friends. The first damage
        // pass in explode skips them.
        return e instanceof AbstractIllager || e instanceof Raider
                || e instanceof RedstoneGolemEntity || e instanceof RedstoneCubeEntity;
    }

    // ------------------ Gestion propriétaire ------------------
    public void setOwnerGolem(RedstoneGolemEntity golem) {
        // Keeps both the live reference and its UUID, so the link survives a save and reload.
        this.ownerGolem = golem;
        this.ownerGolemUUID = golem.getUUID();
    }

    @Nullable
    public RedstoneGolemEntity getOwnerGolem() {
        // Resolves the owner lazily, and only when no reference is cached, a UUID is known and the
        // level is a ServerLevel. On the client, or when the golem is not loaded, it returns the
        // cached value, which may be null.
        if (this.ownerGolem == null && ownerGolemUUID != null && level() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.getEntity(ownerGolemUUID);
            // If the UUID finds nothing or finds a non-golem entity, the reference stays null and
            // the lookup is retried on the next call.
            if (entity instanceof RedstoneGolemEntity golem) {
                this.ownerGolem = golem;
            }
        }
        return this.ownerGolem;
    }

    // ------------------ NBT ------------------
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Written only when an owner was set, so an ownerless cube saves no OwnerGolem key.
        if (ownerGolemUUID != null)
            tag.putUUID("OwnerGolem", ownerGolemUUID);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Restores only the UUID. The golem itself is found later by getOwnerGolem.
        if (tag.hasUUID("OwnerGolem"))
            ownerGolemUUID = tag.getUUID("OwnerGolem");
    }

    // ------------------ Goals ------------------
    @Override
    protected void registerGoals() {
        // Lower numbers take precedence in the goal selector. Floating (0), the melee attack (1),
        // following the owner (2) and wandering (3) are ranked this way.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Déplacement aléatoire
        this.goalSelector.addGoal(3, new CubeWanderGoal(this, 1.2D));

        // Chases at speed 1.8, and true keeps the chase going when the target is out of sight.
        // Reaching the target calls doHurtTarget, which explodes the cube.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.8D, true));

        // Wrapped so that following the owner can neither start nor continue during the spawn
        // phase.
        this.goalSelector.addGoal(2, new FollowOwnerGolemGoal(this, 1.2D, 5.0F, 2.0F) {
            @Override
            public boolean canUse() {
                return !RedstoneCubeEntity.this.isSpawning && super.canUse();
            }
            @Override
            public boolean canContinueToUse() {
                return !RedstoneCubeEntity.this.isSpawning && super.canContinueToUse();
            }
        });

        // Targets
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            // Target search begins only after the spawn phase. Players are ranked first, then
            // villagers (2), then iron golems (3).
            @Override
            public boolean canUse() { return !RedstoneCubeEntity.this.isSpawning && super.canUse(); }
        });

        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Villager.class, true) {
            @Override
            public boolean canUse() { return !RedstoneCubeEntity.this.isSpawning && super.canUse(); }
        });

        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true) {
            @Override
            public boolean canUse() { return !RedstoneCubeEntity.this.isSpawning && super.canUse(); }
        });
    }

    // ------------------ Attributs ------------------
    public static AttributeSupplier.Builder createAttributes() {
        // Attack damage is zero because a melee hit goes through doHurtTarget, which explodes the
        // cube instead of striking. A follow range of 30 sets how far targets are tracked.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D)
                .add(Attributes.FOLLOW_RANGE, 30.0D)
                .add(Attributes.ATTACK_DAMAGE, 0.0D);
    }

    // ------------------ Tick ------------------
    @Override
    public void tick() {
        // super.tick moves the entity first, so onGround and getDeltaMovement below already
        // reflect this tick's motion.
        super.tick();

        // Spawn
        if (isSpawning) {
            spawnTicks++;
            // Horizontal speed is zeroed on each spawn tick so the cube rises straight up and
            // cannot walk off. Vertical speed is kept so the jump and gravity still act.
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            spawnDustParticles();

            // Only the first spawn tick plays the sound and launches the jump, and
            // jumpedAfterSpawn blocks any second launch.
            if (spawnTicks == 1) {
                level().playSound(null, getX(), getY(), getZ(), SoundEvents.SAND_BREAK, SoundSource.HOSTILE, 1.0F, 1.0F);
                if (!jumpedAfterSpawn) {
                    double jumpVelocity = calculateJumpVelocity();
                    // Replaces only the vertical speed, because x and z were already zeroed just
                    // above.
                    this.setDeltaMovement(this.getDeltaMovement().x, jumpVelocity, this.getDeltaMovement().z);
                    // hasImpulse flags the changed velocity so that it is sent to clients.
                    this.hasImpulse = true;
                    jumpedAfterSpawn = true;
                    // This flag enables the sparks and the landing sound until the cube touches
                    // ground.
                    airborneAfterSpawn = true;
                }
            }

            // spawnTicks runs 1 to 10, and the flag drops on tick 10. The cube may still be in the
            // air at that point.
            if (spawnTicks >= SPAWN_DURATION)
                isSpawning = false;
        }

        // Atterrissage après saut
        if (airborneAfterSpawn && this.onGround() && this.getDeltaMovement().y <= 0) {
            // The check also needs non-positive vertical speed. On take-off the cube is still on
            // the ground with about 0.693 upward speed, so that tick does not count as a landing.
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.SLIME_BLOCK_BREAK, SoundSource.HOSTILE, 1.0F, 1.0F);
            airborneAfterSpawn = false;
        }

        // Son de marche périodique
        if (isMoving() && this.random.nextInt(6) == 0)
            this.playSound(getRandomWalkSound(), 0.5F, 1.0F);

        // Étincelles de redstone pendant le saut
        if (airborneAfterSpawn && this.random.nextInt(10) == 0) {
            // On about one tick in ten while airborne, a spark appears within half a block
            // horizontally and up to one block above the feet, drifting up at 0.02 per tick.
            level().addParticle(ModParticles.REDSTONE_SPARK.get(),
                    this.getX() + (this.random.nextDouble() - 0.5D),
                    this.getY() + this.random.nextDouble(),
                    this.getZ() + (this.random.nextDouble() - 0.5D),
                    0.0D, 0.02D, 0.0D);
        }

        // Explosion au contact d'un joueur/villager/golem
        for (Entity e : level().getEntities(this, this.getBoundingBox())) {
            // Any overlap of the bounding box with a player, villager or iron golem sets off the
            // explosion. The loop breaks after the first match because explode removes the cube.
            if (e instanceof Player || e instanceof Villager || e instanceof IronGolem) {
                explode();
                break;
            }
        }
    }

    // ------------------ Particules ------------------
    private void spawnDustParticles() {
        // FALLING_DUST uses the redstone block state for its look. The 20 particles of each call
        // are spread over a one-block cube around the feet.
        BlockParticleOption dust = new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.REDSTONE_BLOCK.defaultBlockState());
        for (int i = 0; i < SPAWN_PARTICLE_COUNT; i++) {
            double dx = this.getX() + (this.random.nextDouble() - 0.5D);
            double dy = this.getY() + this.random.nextDouble();
            double dz = this.getZ() + (this.random.nextDouble() - 0.5D);
            level().addParticle(dust, dx, dy, dz, 0.5D, 0.25D, 0.5D);
        }
    }

    // ------------------ Combat ------------------
    @Override
    public boolean doHurtTarget(@Nonnull Entity entity) {
        // Explodes instead of dealing a normal hit, and reports the hit as successful.
        explode();
        return true;
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        // Raiders count as allies in addition to the vanilla team check.
        if (entity instanceof Raider) return true;
        return super.isAlliedTo(entity);
    }

    /**
     * Left empty so the cube pushes nothing it collides with, while isPushable returning false
     * keeps others from pushing it.
     */
    @Override
    protected void doPush(Entity entity) {}

    // ------------------ Dégâts ------------------
    @SuppressWarnings("removal")
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Explosion and fall damage are refused outright, so blasts and the drop after the spawn
        // jump leave the cube unharmed.
        if (source.is(DamageTypeTags.IS_EXPLOSION) || source.is(DamageTypeTags.IS_FALL)) return false;

        boolean result = super.hurt(source, amount);
        // The hurt sound plays only when the damage was accepted and is positive.
        if (result && amount > 0.0F) playRandomHurtSound();

        return result;
    }

    private void playRandomHurtSound() {
        int index = this.random.nextInt(3) + 1;
        // Returns on the client so that the server plays the sound once for everyone nearby. The
        // index from nextInt(3) + 1 is 1 to 3.
        if (level().isClientSide()) return;
        level().playSound(null, getX(), getY(), getZ(), ModSounds.getCHurt(index), SoundSource.HOSTILE, 2.0F, 1.0F);
    }

    // ------------------ Mort ------------------
    @Override
    public void die(@Nonnull DamageSource source) {
        super.die(source);
        // Explodes after the vanilla death handling, on the server only, and explode then discards
        // the body.
        if (!level().isClientSide) explode();
    }

    // ------------------ Explosion ------------------
    private void explode() {
        // On the client this does nothing, so the particles, sound and damage all come from the
        // server.
        if (level().isClientSide) return;

        level().playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 2.0F, 1.0F);
        ((ServerLevel) level()).sendParticles(ParticleTypes.EXPLOSION, getX(), getY() + 0.5, getZ(), 1, 0,0,0,0);

        float radius = 3.0F;
        // Entities are gathered from the box grown by 3 in every direction, then filtered by true
        // distance, which cuts off the box's corners.
        List<LivingEntity> nearby = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(radius));

        // Dégâts forts : hors alliés
        for (LivingEntity entity : nearby) {
            if (isAllied(entity)) continue;
            double distance = this.distanceTo(entity);
            if (distance <= radius) {
                // Damage falls off linearly with distance: 30 at 0 blocks, 30 x (1 - 1.5/3) = 15
                // at 1.5 blocks, and 0 at 3 blocks.
                float damage = 30.0F * (1.0F - (float)(distance / radius));
                // The cube is the direct source of the explosion damage, with no indirect
                // attacker.
                entity.hurt(this.damageSources().explosion(this, null), damage);
            }
        }

        // Dégâts faibles : hors alliés
        for (LivingEntity entity : nearby) {
            if (entity instanceof AbstractIllager || entity instanceof Raider || entity instanceof RedstoneGolemEntity || entity instanceof RedstoneCubeEntity)
                continue;
            double distance = this.distanceTo(entity);
            if (distance <= radius) {
                // Uses the same falloff with a ceiling of 6, so an entity 1.5 blocks away takes 6
                // x 0.5 = 3 here.
                float damage = 6.0F * (1.0F - (float)(distance / radius));
                entity.hurt(this.damageSources().explosion(this, null), damage);
            }
        }

        // discard removes the cube without calling die, so an explosion triggered by death does
        // not start the death path again.
        this.discard();
    }

    private boolean canDamage(LivingEntity entity) {
        // Returns false for redstone golems, cubes and raiders, and true for anything else.
        return !(entity instanceof RedstoneGolemEntity || entity instanceof RedstoneCubeEntity || entity instanceof Raider);
    }

    @Override
    public boolean isPushable() { return false; }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 2 ticks between animations. The choice follows the spawn flag first and then
        // horizontal speed.
        controllers.add(new AnimationController<>(this, "controller", 2, state -> {
            if (this.isSpawning) {
                // While the flag is true, the spawn animation plays once rather than looping.
                state.setAnimation(RawAnimation.begin().thenPlay("animation.redstone_cube.spawn"));
                return PlayState.CONTINUE;
            }
            // A squared speed of 0.0001 means 0.01 blocks per tick, a higher bar than the 0.001
            // that isMoving uses for walk sounds.
            if (this.getDeltaMovement().horizontalDistanceSqr() > 0.0001) {
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_cube.walk"));
                return PlayState.CONTINUE;
            }
            state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_cube.idle"));
            return PlayState.CONTINUE;
        }));
    }
}
