// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true); this.toIgnoreDamage = toIgnoreDamage;
    }

    /**
     * Vanilla also applies its targeting conditions through canAttack; this stub checks only
     * liveness, the timestamp and the ignored classes.
     */
    public boolean canUse() {
        LivingEntity a = mob.getLastHurtByMob();
        if (a == null || !a.isAlive() || mob.getLastHurtByMobTimestamp() == timestamp) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(a)) return false;
        return true;
    }

    public void start() {
        mob.setTarget(mob.getLastHurtByMob()); timestamp = mob.getLastHurtByMobTimestamp();
    }
}
