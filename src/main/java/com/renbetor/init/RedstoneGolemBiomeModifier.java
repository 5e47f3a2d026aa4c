/*
 * Adds Redstone Golem spawns to each biome this modifier is applied to, by putting a
 * monster-category entry into the biome's mob spawn settings during the ADD phase.
 */
package com.renbetor.init;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public class RedstoneGolemBiomeModifier implements BiomeModifier {

    public void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // modify is called once per phase, so this check stops the entry from being added several
        // times.
        if (phase == BiomeModifier.Phase.ADD) {
            // Spawn weight 10, with groups of 1 to 2 golems.
            builder.getMobSpawnSettings().addSpawn(MobCategory.MONSTER,
                    new MobSpawnSettings.SpawnerData(EntityInit.REDSTONE_GOLEM.get(), 10, 1, 2));
        }
    }

    public MapCodec<? extends BiomeModifier> codec() {
        // The unit codec has no fields: it encodes nothing and always decodes to this same
        // instance.
        return MapCodec.unit(this);
    }

    public static ResourceLocation getRegistryName() {
        return ResourceLocation.tryParse("redstonegolem:redstone_golem_spawns");
    }
}
