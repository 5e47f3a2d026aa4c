// Stand-in for Minecraft's WrappedGoal: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike vanilla, this stub does not extend Goal.
 */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    public boolean canBeReplacedBy(WrappedGoal other) { return goal.isInterruptable() && other.priority < priority; }
    public void start() { if (!running) { running = true; goal.start(); } }
    public void stop() { if (running) { running = false; goal.stop(); } }
    public boolean isRunning() { return running; }
    public Goal getGoal() { return goal; }
}
