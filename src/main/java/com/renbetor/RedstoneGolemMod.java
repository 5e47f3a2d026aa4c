package com.renbetor;

import com.mojang.logging.LogUtils;
import com.renbetor.init.EntityInit;
import com.renbetor.init.EnumExtensions;
import com.renbetor.init.ModBlocks;
import com.renbetor.init.ModEffects;
import com.renbetor.init.ModEvents;
import com.renbetor.init.ModItems;
import com.renbetor.init.ModParticles;
import com.renbetor.init.ModSounds;
import com.renbetor.villager.ModVillagers;
import com.renbetor.villager.VillagerTrades;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Kept equal to MODID, which every DeferredRegister and subscriber in the mod uses as its
 * namespace.
 */
@Mod("redstonegolem")
public class RedstoneGolemMod {
    public static final String MODID = "redstonegolem";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RedstoneGolemMod(IEventBus modEventBus) {
        // Register all DeferredRegisters (entities, items, sounds, effects,
        // particles, blocks) with the NeoForge registry system.

        // These calls must run in the constructor, before registry events fire; otherwise
        // RegistryObjects such as REDSTONE_GOLEM never get a value.
        EntityInit.ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.REGISTRY.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        com.renbetor.particle.ModParticles.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.BLOCK_ITEMS.register(modEventBus);

        ModVillagers.register(modEventBus);

        // Register mod trades to Villager Trades Event
        NeoForge.EVENT_BUS.register(VillagerTrades.class);
        // Passing a class registers only its static @SubscribeEvent methods; they are mod-bus
        // events, so ModEvents goes on the mod bus.
        modEventBus.register(ModEvents.class);

        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup comes after registration, so REDSTONE_GOLEM.get() works here; enqueueWork
        // runs it on the main thread.
        event.enqueueWork(EnumExtensions::register);
    }
}
