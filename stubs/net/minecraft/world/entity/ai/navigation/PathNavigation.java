// Stand-in for Minecraft's PathNavigation: a straight route to a point or a followed entity, no search.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    protected final Mob mob;
    protected Path path;
    private Entity followed;
    private double speed;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; }

    /**
     * Never null for a non-null entity, unlike vanilla, which may give null when no path is found.
     */
    @Nullable public Path createPath(@Nullable Entity e, int accuracy) { return e == null ? null : new Path(e.getX(), e.getY(), e.getZ()); }
    @Nullable public Path createPath(BlockPos pos, int accuracy) { return new Path(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D); }

    public boolean moveTo(double x, double y, double z, double speed) {
        stop(); path = new Path(x, y, z); this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity e, double speed) {
        path = createPath(followed = e, 1); this.speed = speed;
        return path != null;
    }

    @Nullable public Path getPath() { return path; }

    public boolean isDone() {
        if (path == null) return true;
        double dx = path.x() - mob.getX(), dz = path.z() - mob.getZ();
        return dx * dx + dz * dz < 1.0D;
    }

    public void stop() { path = null; followed = null; }

    public void tick() {
        // Re-aims at the followed entity every tick, which vanilla navigation does not do.
        if (followed != null) path = createPath(followed, 1);
        if (isDone()) followed = null;
        else mob.getMoveControl().setWantedPosition(path.x(), path.y(), path.z(), speed);
    }
}
