// Stand-in for Minecraft's Goal: an AI task with control flags and start/tick/stop hooks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public boolean isInterruptable() { return true; }
    public void start() {}
    public void stop() {}
    public void tick() {}
    public boolean requiresUpdateEveryTick() { return false; }
    public void setFlags(EnumSet<Flag> set) { flags.clear(); flags.addAll(set); }
    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
