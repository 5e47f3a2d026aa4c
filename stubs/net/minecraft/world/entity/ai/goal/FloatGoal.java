// Stand-in for Minecraft's FloatGoal: jumps while the mob is in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.JUMP)); }
    public boolean canUse() { return mob.isInWater(); }
    public void tick() { mob.getJumpControl().jump(); }
}
