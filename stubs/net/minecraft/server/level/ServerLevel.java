// Stand-in for Minecraft's ServerLevel: the server-side level, with settable difficulty, UUID lookup and recorded sendParticles.
package net.minecraft.server.level;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    @Override public ServerLevel getLevel() { return this; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    @Nullable
    public Entity getEntity(UUID id) {
        for (Entity e : entities) if (!e.isRemoved() && e.getUUID().equals(id)) return e;
        return null;
    }

    // Returns how many players were within 32 blocks to receive it.
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count));
        return (int) entities.stream().filter(e -> e instanceof ServerPlayer && e.distanceToSqr(x, y, z) < 1024).count();
    }
}
