// Stand-in for Minecraft's Entity: position, motion stopped by blocks, passengers, synced data, NBT, removal.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.ZERO;
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision, hasImpulse;
    public float fallDistance;
    public int tickCount, invulnerableTime;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private PlayerTeam team;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0, 0, 0);
        SynchedEntityData.Builder b = new SynchedEntityData.Builder();
        defineSynchedData(b);
        entityData = b.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public void tick() { baseTick(); }

    public void baseTick() {
        // Here baseTick itself counts tickCount and puts a passenger at its vehicle's riding
        // position; in Minecraft the level does both around calling tick.
        tickCount++;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        if (vehicle != null) { Vec3 p = vehicle.getPassengerRidingPosition(this); setPos(p.x, p.y, p.z); }
    }

    // Moves by d, Y first, then X, then Z; a block with a collision shape stops it as a full cube.
    protected void move(Vec3 d) {
        double dy = collide(1, d.y, 0, 0), dx = collide(0, d.x, 0, dy), dz = collide(2, d.z, dx, dy);
        horizontalCollision = dx != d.x || dz != d.z;
        onGround = d.y < 0 && dy != d.y;
        setPos(x + dx, y + dy, z + dz);
        motion = new Vec3(dx != d.x ? 0 : motion.x, dy != d.y ? 0 : motion.y, dz != d.z ? 0 : motion.z);
        // Water does not reset fallDistance here, as it does in Minecraft.
        if (dy < 0) fallDistance -= (float) dy;
        if (onGround && fallDistance > 0) { causeFallDamage(fallDistance, 1, damageSources().fall()); fallDistance = 0; }
    }

    private double collide(int a, double d, double ox, double oy) {
        double[] lo = {bb.minX + ox, bb.minY + oy, bb.minZ}, hi = {bb.maxX + ox, bb.maxY + oy, bb.maxZ}, l = lo.clone(), h = hi.clone();
        if (d > 0) h[a] += d; else l[a] += d;
        for (int i = (int) Math.floor(l[0]); i < h[0]; i++)
            for (int j = (int) Math.floor(l[1]); j < h[1]; j++)
                for (int k = (int) Math.floor(l[2]); k < h[2]; k++) {
                    int c = a == 0 ? i : a == 1 ? j : k;
                    if (d != 0 && solid(new BlockPos(i, j, k)))
                        d = d > 0 && c >= hi[a] - 1E-7 ? Math.min(d, c - hi[a]) : d < 0 && c + 1 <= lo[a] + 1E-7 ? Math.max(d, c + 1 - lo[a]) : d;
                }
        return d;
    }

    protected boolean solid(BlockPos p) { return !level.getBlockState(p).getCollisionShape(level, p).isEmpty(); }
    /**
     * Does nothing and passes nothing on to passengers, whereas Minecraft's base version hands the
     * fall on to each passenger.
     */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * No invulnerable flag is kept here, so only removal or fire damage to a fire-immune type
     * makes an entity invulnerable.
     */
    public boolean isInvulnerableTo(DamageSource s) { return isRemoved() || s.is(DamageTypeTags.IS_FIRE) && type.fireImmune(); }

    public void setPos(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = getBbWidth() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + getBbHeight() * 0.85F; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 v) { motion = v; }
    public void setDeltaMovement(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public void setYRot(float r) { yRot = r; }
    public float getXRot() { return xRot; }
    public void setXRot(float r) { xRot = r; }
    public boolean onGround() { return onGround; }
    /**
     * Any liquid block at the feet position counts, lava included, with no fluid height check,
     * unlike Minecraft's water test.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).getBlock() instanceof LiquidBlock; }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(double x, double y, double z) { return position().distanceToSqr(new Vec3(x, y, z)); }

    // The vehicle's canAddPassenger is asked even when forced.
    public boolean startRiding(Entity v, boolean force) {
        if (v == vehicle || v == this || !v.canAddPassenger(this)) return false;
        stopRiding();
        (vehicle = v).addPassenger(this);
        return true;
    }

    public void stopRiding() { if (vehicle != null) vehicle.removePassenger(this); vehicle = null; }
    protected boolean canAddPassenger(Entity p) { return passengers.isEmpty(); }
    protected void addPassenger(Entity p) { passengers.add(p); }
    protected void removePassenger(Entity p) { passengers.remove(p); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public Vec3 getPassengerRidingPosition(Entity p) { return new Vec3(x, y + getBbHeight(), z); }
    public LivingEntity getControllingPassenger() { return null; }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        stopRiding();
        getPassengers().forEach(Entity::stopRiding);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isRemoved() { return removalReason != null; }
    public void onRemovedFromLevel() {}
    public boolean isAlive() { return !isRemoved(); }
    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public DamageSources damageSources() { return level.damageSources(); }
    public RandomSource getRandom() { return random; }
    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public int getId() { return id; }
    public void handleEntityEvent(byte id) {}
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /**
     * No silent flag is checked before playing, as Minecraft does.
     */
    public void playSound(SoundEvent s, float volume, float pitch) { level.playSound(null, x, y, z, s, getSoundSource(), volume, pitch); }
    public boolean isAlliedTo(Entity e) { return team != null && team == e.getTeam(); }
    public PlayerTeam getTeam() { return team; }
    // Stand-in for joining a team on the scoreboard.
    public void setTeam(PlayerTeam team) { this.team = team; }

    /**
     * Writes only position as X, Y and Z plus the UUID, where Minecraft writes a Pos list, motion,
     * rotation and more, so load reads back only these.
     */
    public CompoundTag saveWithoutId(CompoundTag t) {
        t.putDouble("X", x); t.putDouble("Y", y); t.putDouble("Z", z); t.putUUID("UUID", uuid);
        addAdditionalSaveData(t);
        return t;
    }

    public void load(CompoundTag t) {
        setPos(t.getDouble("X"), t.getDouble("Y"), t.getDouble("Z"));
        if (t.hasUUID("UUID")) uuid = t.getUUID("UUID");
        readAdditionalSaveData(t);
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
