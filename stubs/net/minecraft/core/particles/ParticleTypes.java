// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod uses, registered at class init.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers only these five of Minecraft's particle types.
 */
public class ParticleTypes {
    public static final SimpleParticleType CRIMSON_SPORE = register("crimson_spore", new SimpleParticleType(false)),
        FIREWORK = register("firework", new SimpleParticleType(false)),
        EXPLOSION = register("explosion", new SimpleParticleType(true));
    public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParticleType<BlockParticleOption>(false) {}),
        FALLING_DUST = register("falling_dust", new ParticleType<BlockParticleOption>(false) {});

    private static <T extends ParticleType<?>> T register(String id, T type) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, type); }
}
