// Stand-in for Minecraft's ThrowableProjectile: flies with drag 0.99 and gravity 0.03, hitting what is in its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    // Hits the nearest living entity its box sweeps this tick, or a solid block at its centre (checked each quarter block) if nearer.
    public void tick() {
        super.tick();
        Vec3 v = getDeltaMovement();
        HitResult hit = null;
        double best = Double.MAX_VALUE;
        for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(v), this::canHitEntity))
            if (distanceToSqr(e) < best) { best = distanceToSqr(e); hit = new EntityHitResult(e); }
        for (int i = 1, n = (int) Math.ceil(v.length() * 4); i <= n; i++) {
            Vec3 d = v.scale((double) i / n), p = position().add(d.x, d.y + getBbHeight() / 2, d.z);
            BlockPos b = BlockPos.containing(p.x, p.y, p.z);
            if (!solid(b)) continue;
            if (d.lengthSqr() < best) hit = new BlockHitResult(p, v.y < 0 ? Direction.UP : Direction.DOWN, b, false);
            break;
        }
        if (hit != null) onHit(hit);
        if (isRemoved()) return;
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
        setDeltaMovement(v.x * 0.99, v.y * 0.99 - 0.03, v.z * 0.99);
    }
}
