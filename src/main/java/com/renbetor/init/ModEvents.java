/*
 * Static handlers for the mod event bus. One gives each of the mod's four living entity types its
 * attribute set. The other registers the codec for the golem biome modifier under that modifier's
 * registry name.
 */
package com.renbetor.init;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;

import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Mod-bus listeners: the attributes of the mod's living entities and the biome modifier's
 * serializer.
 */
public class ModEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Every living entity type registered by the mod needs an entry here; a type left out has
        // no attributes to spawn with.
        event.put(EntityInit.REDSTONE_GOLEM.get(), RedstoneGolemEntity.createAttributes().build());
        event.put(EntityInit.REDSTONE_CUBE.get(), RedstoneCubeEntity.createAttributes().build());
        // The captains reuse the vanilla vindicator and pillager attribute builders, so their
        // health, speed and damage match the vanilla mobs.
        event.put(EntityInit.VINDICATOR_CAPTAIN.get(), Vindicator.createAttributes().build());
        event.put(EntityInit.PILLAGER_CAPTAIN.get(), Pillager.createAttributes().build());
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The supplier builds a throwaway modifier only to read its codec.
        event.register(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, RedstoneGolemBiomeModifier.getRegistryName(),
                () -> new RedstoneGolemBiomeModifier().codec());
    }
}
