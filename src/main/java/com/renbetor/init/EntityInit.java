/*
 * Declares the mod's entity types in a deferred register under the redstonegolem namespace. Each
 * holder wraps a supplier that builds its EntityType only when registration runs, so ENTITIES has
 * to be attached to the mod event bus before any get() call. The registered name of each type is
 * also the id passed to build.
 */
package com.renbetor.init;

import com.renbetor.entity.PillagerRaidCaptainEntity;
import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.RedstoneMineEntity;
import com.renbetor.entity.VindicatorRaidCaptainEntity;
import com.renbetor.entity.projectile.RedstoneBoulderEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityInit {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "redstonegolem");

    /**
     * Golem hitbox is 2.66 blocks wide and 3.83 tall; it is fire immune and counts in the MONSTER
     * category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RedstoneGolemEntity>> REDSTONE_GOLEM = ENTITIES.register(
            "redstone_golem",
            () -> EntityType.Builder.of(RedstoneGolemEntity::new, MobCategory.MONSTER)
                    .sized(2.66f, 3.83f)
                    .setTrackingRange(30)
                    .clientTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true) // Importante para movimiento
                    .fireImmune()
                    .build("redstone_golem"));

    /**
     * Cube summoned by the golem's summon goal: a 0.9-block cube with a short tracking range of 8.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RedstoneCubeEntity>> REDSTONE_CUBE = ENTITIES.register(
            "redstone_cube",
            () -> EntityType.Builder.of(RedstoneCubeEntity::new, MobCategory.MONSTER)
                    .sized(0.9f, 0.9f)
                    .setTrackingRange(8)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .build("redstone_cube"));

    /**
     * The explicit type witness lets the builder infer EntityType<RedstoneMineEntity> from the
     * constructor reference. MISC keeps mines out of the monster category, and the 2 by 1 hitbox
     * is wider than it is tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RedstoneMineEntity>> REDSTONE_MINE = ENTITIES.register(
            "redstone_mine",
            () -> EntityType.Builder.<RedstoneMineEntity>of(RedstoneMineEntity::new, MobCategory.MISC)
                    .sized(2.0f, 1.0f)
                    .setTrackingRange(30) // Rango estándar
                    .clientTrackingRange(30) // Rango estándar
                    .setUpdateInterval(3) // Actualización moderada
                    .setShouldReceiveVelocityUpdates(true)
                    .fireImmune()
                    .build("redstone_mine"));

    /**
     * Projectile with a small hitbox and an update interval of 2, the shortest here, so clients
     * see its flight more often.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RedstoneBoulderEntity>> REDSTONE_BOULDER = ENTITIES.register(
            "redstone_boulder",
            () -> EntityType.Builder.of(RedstoneBoulderEntity::new, MobCategory.MISC)
                    .sized(0.6f, 0.6f)
                    .setTrackingRange(12) // Rango moderado
                    .setUpdateInterval(2) // Actualización rápida para proyectiles
                    .setShouldReceiveVelocityUpdates(true)
                    .build("redstone_boulder"));

    /**
     * Both raid captains use the same 0.6 by 1.95 hitbox as vanilla illagers.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<VindicatorRaidCaptainEntity>> VINDICATOR_CAPTAIN = ENTITIES.register(
            "vindicator_captain",
            () -> EntityType.Builder.of(VindicatorRaidCaptainEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .setTrackingRange(30)
                    .clientTrackingRange(30)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .build("vindicator_captain"));

    public static final DeferredHolder<EntityType<?>, EntityType<PillagerRaidCaptainEntity>> PILLAGER_CAPTAIN = ENTITIES.register(
            "pillager_captain",
            () -> EntityType.Builder.of(PillagerRaidCaptainEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .setTrackingRange(30)
                    .clientTrackingRange(30)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .build("pillager_captain"));
}
