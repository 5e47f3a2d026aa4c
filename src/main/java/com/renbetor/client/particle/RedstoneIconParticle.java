/*
 * Client-side redstone icon particle. The nested Provider is the factory the particle engine calls
 * with a spawn position and speed, and it passes its shared sprite set to each particle it builds.
 * Each particle lives a fixed 40 ticks, moves every tick through the base class and fades to
 * transparent in a straight line.
 */
package com.renbetor.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A redstone icon that drifts with the speed it is given and fades out over its life.
 */
public class RedstoneIconParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected RedstoneIconParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        // The speeds are written again after super, because the base constructor may alter the
        // values it is given; this way the particle starts with exactly the velocity passed in.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.sprites = sprites;
        this.lifetime = 40;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Alpha falls linearly from 1 at age 0 to 0 at age 40; at age 10 it is 1 - 10/40 = 0.75.
        // lifetime is set to 40 in the constructor, so the divisor is never zero.
        this.alpha = 1.0F - (float) this.age / this.lifetime;
        // The frame is chosen again from the current age, so the sprite set's frames are spread
        // over the particle's 40 ticks.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new RedstoneIconParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
