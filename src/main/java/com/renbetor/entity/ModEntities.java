/*
 * Holds the mod's entity types in a Forge deferred register, which creates them once the register
 * is attached to the mod event bus.
 */
package com.renbetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "redstonegolem");

    /**
     * The hitbox is 1.40 blocks wide and 2.80 tall; the supplier runs at registration time, not at
     * class load.
     */
    public static final RegistryObject<EntityType<RedstoneGolemEntity>> REDSTONE_GOLEM =
            ENTITIES.register("redstone_golem",
                    () -> EntityType.Builder.of(RedstoneGolemEntity::new, MobCategory.MONSTER)
                            .sized(1.40F, 2.80F)
                            .build("redstone_golem"));
}
