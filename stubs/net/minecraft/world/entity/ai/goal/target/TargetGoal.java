// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it lives and stays within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob; this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /**
     * Vanilla also drops a target that stays unseen too long when mustSee is set; this stub does
     * not.
     */
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        double r = getFollowDistance();
        return t != null && t.isAlive() && mob.distanceToSqr(t) <= r * r;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }
    public void stop() { mob.setTarget(null); }
}
