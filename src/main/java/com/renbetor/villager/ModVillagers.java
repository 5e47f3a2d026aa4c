/*
 * Registers a point-of-interest type for the merchant table and a villager profession that uses
 * it, in two deferred registers. register attaches both registers to the event bus it is given.
 * The profession recognises its job site by comparing a POI holder's value with
 * MERCHANT_POI.get(), so the POI must be registered before the profession is used.
 */
package com.renbetor.villager;

import com.google.common.collect.ImmutableSet;
import com.renbetor.init.ModBlocks;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The MERCHANT profession, whose job site is the merchant table.
 */
public class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "redstonegolem");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(Registries.VILLAGER_PROFESSION, "redstonegolem");

    public static final DeferredHolder<PoiType, PoiType> MERCHANT_POI = POI_TYPES.register("merchant_poi",
            () -> new PoiType(Set.of(ModBlocks.MERCHANT_TABLE.get().defaultBlockState()), 1, 1));

    public static final DeferredHolder<VillagerProfession, VillagerProfession> MERCHANT = VILLAGER_PROFESSIONS.register("merchant",
            () -> new VillagerProfession("merchant", holder -> holder.value() == MERCHANT_POI.get(),
                    holder -> holder.value() == MERCHANT_POI.get(), ImmutableSet.of(), ImmutableSet.of(), null));

    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
        VILLAGER_PROFESSIONS.register(eventBus);
    }
}
