// Stand-in for Minecraft's Particle: motion, gravity, friction, age, lifetime; not drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random;
    protected double x, y, z, xd, yd, zd;
    protected int age, lifetime;
    protected float gravity, friction = 0.98F, alpha = 1;
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.random = level.getRandom();
        this.x = x; this.y = y; this.z = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // As in the game: the given speed only nudges a random direction, and a lift is added.
        this.xd = xd + (random.nextDouble() * 2 - 1) * 0.4;
        this.yd = yd + (random.nextDouble() * 2 - 1) * 0.4 + 0.1;
        // Unlike Minecraft, the nudged speed is not rescaled to a random length.
        this.zd = zd + (random.nextDouble() * 2 - 1) * 0.4;
    }

    public void tick() {
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction; yd *= friction; zd *= friction;
    }

    /**
     * No block collision here, unlike Minecraft, where particles with physics stop at blocks.
     */
    public void move(double dx, double dy, double dz) { x += dx; y += dy; z += dz; }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public int getLifetime() { return lifetime; }
    public Vec3 getPos() { return new Vec3(x, y, z); }
    public abstract ParticleRenderType getRenderType();
}
