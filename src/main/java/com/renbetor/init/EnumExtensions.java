/*
 * Supplies the constructor arguments for an extra Raid.RaiderType constant that lets the redstone
 * golem join raids, and logs that registration. The proxy pairs a supplier of the golem's entity
 * type with per-wave spawn counts, and register forces the proxy to resolve its value.
 */
package com.renbetor.init;

import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raid;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Enum extension automática para RaiderType
 */
public class EnumExtensions {
    private static final Logger LOGGER = LogManager.getLogger("RedstoneGolem");

    public static final EnumProxy<Raid.RaiderType> REDSTONE_GOLEM_RAIDER_TYPE = new EnumProxy<>(
            Raid.RaiderType.class,
            (Supplier<EntityType>) EnumExtensions::getRedstoneGolemSupplier,
            new int[]{1, 1, 1, 1, 1, 1, 1, 2}
    );

    public static EntityType<?> getRedstoneGolemSupplier() {
        // Resolves the deferred holder, so this only works after entity registration has run.
        return EntityInit.REDSTONE_GOLEM.get();
    }

    public static void register() {
        REDSTONE_GOLEM_RAIDER_TYPE.getValue();
        LOGGER.info("========================================");
        LOGGER.info("[RedstoneGolem] RaiderType registered!");
        LOGGER.info("Supplier: {}", getRedstoneGolemSupplier());
        LOGGER.info("Spawns per wave: {}", Arrays.toString(new int[]{1, 1, 1, 1, 1, 1, 1, 2}));
        LOGGER.info("========================================");
    }
}
