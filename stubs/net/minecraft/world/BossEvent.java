// Stand-in for Minecraft's BossEvent: a boss bar's name and progress.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public abstract class BossEvent {
    protected Component name;
    protected float progress = 1.0F;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public Component getName() { return name; }
    public void setProgress(float progress) { this.progress = progress; }

    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }
}
