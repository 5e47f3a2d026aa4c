// Stand-in for Minecraft's LivingEntity: health, hurt/die, effects, attributes, walking with gravity and jumps.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health, lastHurt;
    public int hurtTime, deathTime;
    public float yHeadRot, yBodyRot;
    protected boolean jumping, dead;
    protected LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack mainHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
            .add(Attributes.ARMOR).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE).add(Attributes.WATER_MOVEMENT_EFFICIENCY);
    }

    /**
     * Nothing is defined here, so health is a plain field that is never synced to clients;
     * Minecraft keeps health in the entity's synched data.
     */
    protected void defineSynchedData(SynchedEntityData.Builder b) {}
    public void addAdditionalSaveData(CompoundTag t) { t.putFloat("Health", health); }
    public void readAdditionalSaveData(CompoundTag t) { if (t.contains("Health")) setHealth(t.getFloat("Health")); }
    public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0; }
    public boolean isAlive() { return !isRemoved() && health > 0; }
    public boolean isPushable() { return isAlive(); }

    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying()) tickDeath();
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        for (MobEffectInstance e : List.copyOf(effects.values())) if (!e.tick()) removeEffect(e.getEffect());
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !level().isClientSide && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    public void tick() { super.tick(); aiStep(); }

    public void aiStep() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(Math.abs(v.x) < 0.003 ? 0 : v.x, Math.abs(v.y) < 0.003 ? 0 : v.y, Math.abs(v.z) < 0.003 ? 0 : v.z);
        if (isDeadOrDying()) jumping = false; else if (!level().isClientSide) serverAiStep();
        // Jumping happens only on the ground here, and travel gets no steering input. Minecraft's
        // aiStep also lifts a jumping entity in water or lava and passes the entity's movement
        // input to travel.
        if (jumping && onGround()) jumpFromGround();
        travel(Vec3.ZERO);
    }

    protected void serverAiStep() {}

    // Moves by the motion the AI set, then gravity 0.08 with drag 0.98, ground friction 0.546 (air 0.91).
    public void travel(Vec3 input) {
        if (isPassenger()) { setDeltaMovement(Vec3.ZERO); return; }
        move(getDeltaMovement());
        Vec3 v = getDeltaMovement();
        double f = onGround() ? 0.546 : 0.91;
        setDeltaMovement(v.x * f, (v.y - 0.08) * 0.98, v.z * f);
    }

    // Entities do not push each other in the stand-in.
    protected void doPush(Entity e) {}

    protected void jumpFromGround() { setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z); hasImpulse = true; }
    public void setJumping(boolean j) { jumping = j; }

    public boolean causeFallDamage(float distance, float multiplier, DamageSource s) {
        int d = (int) Math.ceil((distance - 3) * multiplier * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
        return d > 0 && hurt(s, d);
    }

    // Within 10 ticks of a full hit only the part above that hit counts.
    public boolean hurt(DamageSource s, float amount) {
        if (isInvulnerableTo(s) || level().isClientSide || isDeadOrDying()) return false;
        boolean full = invulnerableTime <= 10;
        if (!full && amount <= lastHurt) return false;
        actuallyHurt(s, full ? amount : amount - lastHurt);
        if (full) { invulnerableTime = 20; hurtTime = 10; }
        lastHurt = amount;
        Entity d = s.getDirectEntity();
        if (s.getEntity() instanceof LivingEntity a) setLastHurtByMob(a);
        if (full && d != null) knockback(0.4, d.getX() - getX(), d.getZ() - getZ());
        if (isDeadOrDying()) die(s);
        return true;
    }

    /**
     * Health drops by the whole amount in this stub. Minecraft first reduces the damage by armor,
     * the resistance effect and absorption.
     */
    protected void actuallyHurt(DamageSource s, float amount) { setHealth(health - amount); }

    /**
     * This stub only marks the entity dead and sends the death event. Minecraft's die also drops
     * loot and experience and credits the killer.
     */
    public void die(DamageSource s) {
        if (isRemoved() || dead) return;
        dead = true;
        if (!level().isClientSide) level().broadcastEntityEvent(this, (byte) 3);
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        hasImpulse = true;
        Vec3 v = getDeltaMovement(), d = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - d.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - d.z);
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = tickCount; }

    // A stronger, or as strong and longer, instance replaces the active one.
    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance o = effects.get(e.getEffect());
        if (o != null && (o.getAmplifier() > e.getAmplifier() || o.getAmplifier() == e.getAmplifier() && o.getDuration() >= e.getDuration())) return false;
        effects.put(e.getEffect(), e);
        e.getEffect().value().addAttributeModifiers(attributes, e.getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> e) { return effects.containsKey(e); }
    public MobEffectInstance getEffect(Holder<MobEffect> e) { return effects.get(e); }

    public boolean removeEffect(Holder<MobEffect> e) {
        if (effects.remove(e) == null) return false;
        e.value().removeAttributeModifiers(attributes);
        return true;
    }

    public ItemStack getMainHandItem() { return mainHand; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) mainHand = stack; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }

    // False when a block with a collision shape lies on the line between the eyes.
    public boolean hasLineOfSight(Entity e) {
        Vec3 a = new Vec3(getX(), getEyeY(), getZ()), d = new Vec3(e.getX(), e.getEyeY(), e.getZ()).subtract(a);
        for (int i = 1, n = (int) (d.length() * 4) + 1; i < n; i++) { Vec3 p = a.add(d.scale((double) i / n)); if (solid(BlockPos.containing(p.x, p.y, p.z))) return false; }
        // This stub has no distance limit. Minecraft's check also returns false when the eyes are
        // more than 128 blocks apart.
        return e.level() == level();
    }
}
