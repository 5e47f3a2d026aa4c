// Stand-in for Minecraft's Projectile: owner, shoot, and hits passed to onHitEntity/onHitBlock.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner; ownerUUID = owner == null ? null : owner.getUUID(); }

    public Entity getOwner() {
        if (owner == null && ownerUUID != null && level() instanceof ServerLevel s) owner = s.getEntity(ownerUUID);
        return owner;
    }

    /**
     * Unlike vanilla, this leaves the projectile's rotation unchanged.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double l = Math.sqrt(x * x + y * y + z * z), s = 0.0172275 * inaccuracy;
        x = (x / l + (random.nextDouble() - random.nextDouble()) * s) * velocity;
        y = (y / l + (random.nextDouble() - random.nextDouble()) * s) * velocity;
        z = (z / l + (random.nextDouble() - random.nextDouble()) * s) * velocity;
        setDeltaMovement(x, y, z);
    }

    /**
     * Vanilla accepts any entity that projectiles can hit, and the owner once the projectile has
     * left it; this stub accepts only living non-owners.
     */
    protected boolean canHitEntity(Entity e) { return e instanceof LivingEntity && e.isAlive() && e != getOwner(); }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e) onHitEntity(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}

    protected void addAdditionalSaveData(CompoundTag tag) { if (ownerUUID != null) tag.putUUID("Owner", ownerUUID); }
    protected void readAdditionalSaveData(CompoundTag tag) { if (tag.hasUUID("Owner")) { ownerUUID = tag.getUUID("Owner"); owner = null; } }
}
