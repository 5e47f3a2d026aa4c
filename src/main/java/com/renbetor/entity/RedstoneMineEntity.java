/*
 * Mine entity whose logic runs only on the server. tick counts its lifetime down and checks each
 * tick for a player, villager or iron golem inside the mine's own bounding box. When one is found,
 * explode deals damage scaled by distance and removes the mine. The owner set by the second
 * constructor is credited as the cause of the damage. Save data holds only the remaining lifetime,
 * not the owner. A single looping idle animation is registered for the client.
 */
package com.renbetor.entity;

import com.renbetor.init.EntityInit;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Mine the golem scatters around its target during a summon. It stays where it is placed and goes
 * off when a player, villager or iron golem touches it; untouched, it is gone when its lifetime runs
 * out.
 */
public class RedstoneMineEntity extends Entity implements GeoEntity {

    /**
     * One animation cache per mine, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * RADIUS sets both how far the search box is widened and the distance at which damage reaches
     * zero.
     */
    private static final float RADIUS = 3.0F;
    /**
     * The damage dealt at distance 0.
     */
    private static final float DAMAGE = 10.0F;

    /**
     * Ticks left before the mine disappears. 250 applies when only the type-only constructor runs;
     * the second constructor overrides it.
     */
    private int lifetime = 250;
    @Nullable
    private RedstoneGolemEntity owner;

    public RedstoneMineEntity(EntityType<? extends RedstoneMineEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The entity type comes from EntityInit, so this constructor works only after registration has
     * run.
     */
    public RedstoneMineEntity(Level level, double x, double y, double z, int lifetime, RedstoneGolemEntity owner) {
        this(EntityInit.REDSTONE_MINE.get(), level);
        this.setPos(x, y, z);
        this.lifetime = lifetime;
        this.owner = owner;
    }

    /**
     * No fields are synced: the lifetime and the trigger check are used on the server only, and
     * the client only plays the idle animation.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        // Everything after this line runs on the server only, which also makes the ServerLevel
        // cast in explode hold.
        if (level().isClientSide) return;

        // The decrement comes before the test, so a lifetime of 250 removes the mine on its 250th
        // server tick and a lifetime of 1 removes it on its first tick.
        if (--lifetime <= 0) {
            this.discard();
            return;
        }
        // Only entities that overlap the mine's own box set it off, not the wider damage area. The
        // first matching entity triggers it, and the return stops the mine from exploding twice in
        // one tick.
        for (Entity e : level().getEntities(this, this.getBoundingBox())) {
            if (e instanceof Player || e instanceof Villager || e instanceof IronGolem) {
                explode();
                return;
            }
        }
    }

    private void explode() {
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 1.0F, 1.0F);
        ((ServerLevel) level()).sendParticles(ParticleTypes.EXPLOSION, getX(), getY() + 0.5, getZ(), 1, 0, 0, 0, 0);

        // 10 at the centre, falling linearly to 0 at 3 blocks; the golem's allies are spared.
        List<LivingEntity> nearby = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(RADIUS));
        // The inflated box is a cube and therefore wider than the damage sphere, so the distance
        // check below drops the corners. For example, at 1.5 blocks the damage is 10 × (1 - 1.5/3)
        // = 5.
        for (LivingEntity entity : nearby) {
            // Anything that is a Raider is skipped, including the mod's captains because they
            // extend Pillager and Vindicator.
            if (entity instanceof Raider || entity instanceof RedstoneGolemEntity || entity instanceof RedstoneCubeEntity) continue;
            double distance = this.distanceTo(entity);
            if (distance <= RADIUS) {
                // The mine is passed as the direct source and the owner as the cause, so a kill is
                // credited to the golem that placed the mine.
                entity.hurt(this.damageSources().explosion(this, owner), DAMAGE * (1.0F - (float) (distance / RADIUS)));
            }
        }
        // Removed after dealing damage, so each mine explodes at most once.
        this.discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // The key must match the one read in readAdditionalSaveData.
        tag.putInt("Lifetime", lifetime);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // If the tag has no Lifetime entry this reads 0, and the decrement in tick then removes
        // the mine on its first server tick.
        lifetime = tag.getInt("Lifetime");
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition time of 0 and one looped idle animation mean the mine plays the same
        // animation for its whole life.
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> state.setAndContinue(RawAnimation.begin().thenLoop("animation.redstone_mine.idle"))));
    }
}
