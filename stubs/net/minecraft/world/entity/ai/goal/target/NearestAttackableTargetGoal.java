// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest fitting entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private final int interval;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, null); }

    // Used whole: the stand-in checks every tick, vanilla halves it and checks every other tick.
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        // mustReach is ignored here; vanilla then requires a reachable path.
        super(mob, mustSee);
        type = targetType; interval = randomInterval; this.selector = selector;
    }

    public boolean canUse() {
        if (interval > 0 && mob.getRandom().nextInt(interval) != 0) return false;
        double r = getFollowDistance(), best = Double.MAX_VALUE;
        target = null;
        // Candidates are bounded only by this box, with no follow-range distance test as in
        // vanilla.
        for (T e : mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(r, 4.0D, r))) {
            double d = mob.distanceToSqr(e);
            if (e != mob && e.isAlive() && d < best && (selector == null || selector.test(e)) && !mob.isAlliedTo(e)
                && (!mustSee || mob.hasLineOfSight(e)) && !(e instanceof Player p && (p.isCreative() || p.isSpectator()))) {
                best = d; target = e;
            }
        }
        return target != null;
    }

    public void start() { mob.setTarget(target); }
}
