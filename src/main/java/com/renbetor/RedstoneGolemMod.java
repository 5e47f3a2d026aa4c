package com.renbetor;

import com.mojang.logging.LogUtils;
import com.renbetor.entity.worldgen.RaidEntries;
import com.renbetor.init.EntityInit;
import com.renbetor.init.ModBlocks;
import com.renbetor.init.ModEffects;
import com.renbetor.init.ModEvents;
import com.renbetor.init.ModItems;
import com.renbetor.init.ModParticles;
import com.renbetor.init.ModSounds;
import com.renbetor.villager.ModVillagerTrades;
import com.renbetor.villager.ModVillagers;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Kept equal to MODID, which every DeferredRegister and subscriber in the mod uses as its
 * namespace.
 */
@Mod("redstonegolem")
public class RedstoneGolemMod {
    public static final String MODID = "redstonegolem";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RedstoneGolemMod() {
        // Register all DeferredRegisters (entities, items, sounds, effects,
        // particles, blocks) with the Forge registry system.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These calls must run in the constructor, before registry events fire; otherwise
        // RegistryObjects such as REDSTONE_GOLEM never get a value.
        EntityInit.ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.REGISTRY.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.BLOCK_ITEMS.register(modEventBus);

        ModVillagers.register(modEventBus);

        // Register mod trades to Villager Trades Event
        MinecraftForge.EVENT_BUS.register(ModVillagerTrades.class);
        // Passing a class registers only its static @SubscribeEvent methods, on the game bus
        // rather than the mod bus.
        MinecraftForge.EVENT_BUS.register(ModEvents.class);

        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup comes after registration, so REDSTONE_GOLEM.get() works here; enqueueWork
        // runs it on the main thread.
        event.enqueueWork(RaidEntries::initWaveMemberEntries);
    }
}
