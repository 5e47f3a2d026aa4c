// Stand-in for Minecraft's DamageSources: the damage sources of one level; entity-less ones are shared.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;

public class DamageSources {
    private final DamageSource inWall = source(DamageTypes.IN_WALL, null, null), drown = source(DamageTypes.DROWN, null, null),
        fall = source(DamageTypes.FALL, null, null), generic = source(DamageTypes.GENERIC, null, null);

    private static DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getOrThrow(key), direct, causing); }

    public DamageSource inWall() { return inWall; }
    public DamageSource drown() { return drown; }
    public DamageSource fall() { return fall; }
    public DamageSource generic() { return generic; }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }
    /**
     * Always the explosion type here; Minecraft picks player explosion when both source and
     * attacker are given.
     */
    public DamageSource explosion(Entity source, Entity attacker) { return source(DamageTypes.EXPLOSION, source, attacker); }
}
