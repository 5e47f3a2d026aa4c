// Stand-in for Minecraft's BossEvent: a boss bar's name; its progress is not kept.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public abstract class BossEvent {
    protected Component name;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public Component getName() { return name; }
    public void setProgress(float progress) {}

    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }
}
