/*
 * level() must be called before spawn, player or tick, which all use the level it stores;
 * ModLoadingTest does this in a @BeforeEach method.
 */
package com.renbetor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLoader;

import org.junit.jupiter.api.BeforeAll;

/**
 * Shared start: the stand-in loader loads the mod once, as the game would; each test gets a fresh
 * level with a stone floor at y=0.
 */
public abstract class ModTest {
    protected ServerLevel level;

    @BeforeAll
    static void load() {
        // @BeforeAll on a static method runs once per test class, before any level exists.
        StandInLoader.start();
    }

    protected ServerLevel level(Difficulty difficulty) {
        level = new ServerLevel();
        level.setDifficulty(difficulty);
        // x and z from -30 to 30 inclusive give 61 by 61 blocks centred on the origin, so entities
        // placed at y=1 within that square stand on stone.
        for (int x = -30; x <= 30; x++)
            for (int z = -30; z <= 30; z++) level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
        return level;
    }

    /**
     * Creates the entity, places it at y=1 just above the floor with zero yaw and pitch, then adds
     * it to the current level.
     */
    protected <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.moveTo(x, 1, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    protected ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(x, 1, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
