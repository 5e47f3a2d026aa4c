// Stand-in for Minecraft's GoalSelector: runs goals by priority and control flags.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> holders = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    // The stand-in evaluates and ticks every goal every tick (vanilla checks idle goals every other tick).
    public void tick() {
        for (WrappedGoal w : goals) if (w.isRunning() && !w.getGoal().canContinueToUse()) w.stop();
        for (WrappedGoal w : goals) {
            if (w.isRunning() || !w.getGoal().getFlags().stream().allMatch(f -> {
                WrappedGoal h = holders.get(f);
                return h == null || !h.isRunning() || h.canBeReplacedBy(w);
            }) || !w.getGoal().canUse()) continue;
            for (Goal.Flag f : w.getGoal().getFlags()) {
                WrappedGoal h = holders.put(f, w);
                if (h != null) h.stop();
            }
            w.start();
        }
        for (WrappedGoal w : goals) if (w.isRunning()) w.getGoal().tick();
    }
}
