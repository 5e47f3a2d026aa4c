// Stand-in for Minecraft's Bootstrap: fills the built-in registries with the vanilla entries in use.
package net.minecraft.server;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Reading one constant of each class runs its static init, which registers its entries.
        Object[] touched = {Blocks.AIR, Items.AIR, SoundEvents.SAND_BREAK, ParticleTypes.BLOCK, EntityType.PLAYER, Attributes.MAX_HEALTH, MobEffects.WEAKNESS};
        // Minecraft loads enchantments and biomes from data packs when a world loads; here two
        // enchantments and one biome go into static registries at bootstrap.
        Registry.register(BuiltInRegistries.ENCHANTMENT, Enchantments.EFFICIENCY.location(), new Enchantment());
        Registry.register(BuiltInRegistries.ENCHANTMENT, Enchantments.MENDING.location(), new Enchantment());
        Registry.register(BuiltInRegistries.BIOME, ResourceLocation.withDefaultNamespace("plains"), new Biome(new MobSpawnSettings.Builder().build()));
    }
}
