/*
 * Projectile drawn as a thrown item. getDefaultItem supplies the redstone block it shows,
 * onHitEntity deals the damage, and onHit removes the projectile after any block or entity hit.
 */
package com.renbetor.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Thrown boulder that shows as a redstone block. A living entity it hits takes 8 damage from the
 * thrower; any hit removes it.
 */
public class RedstoneBoulderEntity extends ThrowableItemProjectile {

    public RedstoneBoulderEntity(EntityType<? extends RedstoneBoulderEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.REDSTONE_BLOCK;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The owner is credited as the attacker. An entity that is not living is still hit but
        // takes no damage.
        super.onHitEntity(result);
        if (result.getEntity() instanceof LivingEntity living) {
            living.hurt(this.damageSources().thrown(this, this.getOwner()), 8.0F);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit passes the hit on to onHitEntity, so the damage is dealt before the
        // projectile is discarded.
        super.onHit(result);
        // Discarded only on the server; the client copy is removed when the removal is synced.
        if (!this.level().isClientSide) {
            this.discard();
        }
    }
}
