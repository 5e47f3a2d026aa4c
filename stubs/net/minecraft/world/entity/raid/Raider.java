// Stand-in for Minecraft's Raider: a raid member that can join a raid and celebrate.
package net.minecraft.world.entity.raid;

import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.*;

public abstract class Raider extends Monster {
    private Raid raid;

    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    /**
     * Like setCelebrating, this ignores its argument; vanilla stores both.
     */
    public void setCanJoinRaid(boolean b) {}
    public Raid getCurrentRaid() { return raid; }
    public void setCurrentRaid(Raid raid) { this.raid = raid; }
    public void setCelebrating(boolean b) {}
    /**
     * Fixed false here; vanilla returns a stored flag.
     */
    public boolean isPatrolLeader() { return false; }
    public boolean canBeLeader() { return true; }

    public abstract void applyRaidBuffs(ServerLevel level, int wave, boolean unused);
    public abstract SoundEvent getCelebrateSound();
}
