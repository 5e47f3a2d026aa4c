// Stand-in for Minecraft's MeleeAttackGoal: chases the target and hits it in reach every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private final boolean followUnseen;
    private int repath, cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob; speed = speedModifier; followUnseen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Tests on every call; vanilla runs this check at most once every 20 ticks.
     */
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && (mob.getNavigation().createPath(t, 0) != null || mob.isWithinMeleeAttackRange(t));
    }

    /**
     * With followUnseen set, vanilla also drops creative or spectator players and targets outside
     * the mob's home area.
     */
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && (followUnseen || !mob.getNavigation().isDone());
    }

    public void start() {
        mob.getNavigation().moveTo(mob.getTarget(), speed);
        mob.setAggressive(true);
        repath = cooldown = 0;
    }

    public void stop() { mob.setAggressive(false); mob.getNavigation().stop(); }

    public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
        if (--repath <= 0 && (followUnseen || mob.hasLineOfSight(t))) {
            repath = 4 + mob.getRandom().nextInt(7);
            mob.getNavigation().moveTo(t, speed);
        }
        if (--cooldown <= 0 && mob.isWithinMeleeAttackRange(t)) {
            cooldown = 20; mob.doHurtTarget(t);
        }
    }
}
