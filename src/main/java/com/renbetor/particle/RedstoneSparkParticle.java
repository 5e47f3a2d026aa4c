/*
 * Client-side spark particle. The nested Provider builds each spark with the spawn position and
 * speed and shares its sprite set with it. Each spark lives 20 to 29 ticks, slows down through
 * friction and changes frame as it ages.
 */
package com.renbetor.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short-lived spark that drifts with its given speed and steps through its sprites as it ages.
 */
public class RedstoneSparkParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected RedstoneSparkParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        // The speeds are written again after super, which may alter them, so the spark starts with
        // exactly the given velocity.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.sprites = sprites;
        // Each tick the speed is multiplied by 0.9, so after 10 ticks it is about 0.9^10 ≈ 0.35 of
        // the starting speed.
        this.friction = 0.9F;
        // nextInt(10) returns 0 to 9, so the lifetime is between 20 and 29 ticks.
        this.lifetime = 20 + this.random.nextInt(10);
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // The frame is chosen again every tick from age and lifetime, so the frames stretch to fit
        // each spark's own random lifespan.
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
            return new RedstoneSparkParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
