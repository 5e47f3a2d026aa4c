// Stand-in for NeoForge's ModifiableBiomeInfo: biome info (mob spawns only) and its builder.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ModifiableBiomeInfo {
    /**
     * Biome info carries only mob spawn settings here, whereas NeoForge's also holds climate,
     * special effects and generation settings.
     */
    public record BiomeInfo(MobSpawnSettings mobSpawnSettings) {
        public static class Builder {
            private final MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();
            public static Builder copyOf(BiomeInfo info) {
                Builder b = new Builder();
                for (MobCategory c : MobCategory.values()) info.mobSpawnSettings().getMobs(c).forEach(d -> b.spawns.addSpawn(c, d));
                return b;
            }
            public MobSpawnSettings.Builder getMobSpawnSettings() { return spawns; }
            public BiomeInfo build() { return new BiomeInfo(spawns.build()); }
        }
    }
}
