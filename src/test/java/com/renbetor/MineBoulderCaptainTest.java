/*
 * JUnit tests for the golem's redstone mine and thrown boulder and for the two raid-captain
 * entities. The mine tests check its trigger radius, damage credited to the owner golem, sparing
 * of allies and a lifetime that carries over through save and load. The boulder tests check a hit
 * on a villager and removal on a block, and the captain test checks that both captains find
 * players and attack them.
 */
package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.renbetor.entity.PillagerRaidCaptainEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.RedstoneMineEntity;
import com.renbetor.entity.VindicatorRaidCaptainEntity;
import com.renbetor.entity.projectile.RedstoneBoulderEntity;
import com.renbetor.init.EntityInit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.npc.Villager;

import org.junit.jupiter.api.Test;

class MineBoulderCaptainTest extends ModTest {

    /**
     * Places a golem without adding it to the level; tests add it when it must exist there.
     */
    private RedstoneGolemEntity golem(double x, double z) {
        RedstoneGolemEntity golem = EntityInit.REDSTONE_GOLEM.get().create(level);
        golem.moveTo(x, 1, z, 0, 0);
        return golem;
    }

    /**
     * Builds a boulder at the origin at height y, credits it to the owner and adds it to the
     * level.
     */
    private RedstoneBoulderEntity boulder(double y, RedstoneGolemEntity owner) {
        RedstoneBoulderEntity boulder = EntityInit.REDSTONE_BOULDER.get().create(level);
        boulder.moveTo(0, y, 0, 0, 0);
        boulder.setOwner(owner);
        level.addFreshEntity(boulder);
        return boulder;
    }

    /** Mine: a player stepping on it takes 10*(1-d/3) from the golem and the mine is gone; the golem's allies are spared. */
    @Test
    void mineExplodesOnPlayer() {
        level(Difficulty.HARD);
        RedstoneGolemEntity golem = golem(0, -2.5);
        level.addFreshEntity(golem);
        // Arguments are position, a lifetime of 250 ticks and the owning golem.
        RedstoneMineEntity mine = new RedstoneMineEntity(level, 0, 1, 0, 250, golem);
        level.addFreshEntity(mine);
        Vindicator raider = spawn(EntityType.VINDICATOR, -1.5, 0);
        ServerPlayer player = player(4, 0);
        // At 4 blocks the player does not set it off.
        mine.tick();
        assertFalse(mine.isRemoved());
        player.moveTo(0.9, 1, 0, 0, 0);
        mine.tick();
        assertTrue(mine.isRemoved());
        // The player at 0.9 takes 10*(1-0.9/3) = 7, from 20 to 13, credited to the golem; the
        // vindicator at 1.5 is spared and the golem 2.5 away enters no combat.
        assertEquals(13, player.getHealth(), 1e-3);
        assertSame(golem, player.getLastHurtByMob());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.GENERIC_EXPLODE));
        assertEquals(24, raider.getHealth());
        assertFalse(golem.hasEnteredCombat());
    }

    /** Mine lifetime: untouched it is gone after 250 ticks, also when made from its type alone, and a saved and loaded mine keeps what is left of it. */
    @Test
    void mineLifetimeRunsOutAndIsSaved() {
        level(Difficulty.HARD);
        RedstoneMineEntity mine = new RedstoneMineEntity(level, 0, 1, 0, 250, golem(5, 5));
        level.addFreshEntity(mine);
        RedstoneMineEntity fromType = EntityInit.REDSTONE_MINE.get().create(level);
        fromType.moveTo(3, 1, 3, 0, 0);
        level.addFreshEntity(fromType);
        // After 100 ticks the mine is saved and a copy loaded; 149 more ticks leave all three, and
        // tick 250 removes them, so the copy kept its remaining 150 ticks and the type-built mine
        // also lasts 250.
        tick(100);
        RedstoneMineEntity loaded = EntityInit.REDSTONE_MINE.get().create(level);
        loaded.load(mine.saveWithoutId(new CompoundTag()));
        level.addFreshEntity(loaded);
        tick(149);
        assertFalse(mine.isRemoved());
        assertFalse(fromType.isRemoved());
        assertFalse(loaded.isRemoved());
        tick(1);
        assertTrue(mine.isRemoved());
        assertTrue(fromType.isRemoved());
        assertTrue(loaded.isRemoved());
    }

    /** Boulder: thrown at a villager it deals 8 and is removed; hitting a block removes it too. */
    @Test
    void boulderHitsAndIsRemoved() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(-2, 0);
        Villager villager = spawn(EntityType.VILLAGER, 5, 0);
        RedstoneBoulderEntity boulder = boulder(2, golem);
        // Shot along +x at speed 1.5 from height 2 toward the villager at x 5.
        boulder.shoot(5, 0, 0, 1.5F, 0);
        tick(10);
        assertTrue(boulder.isRemoved());
        // 8 damage takes the villager from 20 to 12, credited to the owner golem even though it
        // was never added to the level.
        assertEquals(12, villager.getHealth(), 1e-3);
        assertSame(golem, villager.getLastHurtByMob());

        RedstoneBoulderEntity dropped = boulder(3, golem);
        // Shot straight down from y 3, it reaches the ground within 5 ticks.
        dropped.shoot(0, -1, 0, 1.0F, 0);
        tick(5);
        assertTrue(dropped.isRemoved());
    }

    /** Captains: made from the mod's types with their registered attributes, they hunt players as the vanilla vindicator and pillager do. */
    @Test
    void captainsActAsVanillaBases() {
        level(Difficulty.NORMAL);
        VindicatorRaidCaptainEntity vindicator = spawn(EntityInit.VINDICATOR_CAPTAIN.get(), 0, 0);
        PillagerRaidCaptainEntity pillager = spawn(EntityInit.PILLAGER_CAPTAIN.get(), 0, 20);
        ServerPlayer player = player(4, 0), other = player(0, 25);
        // Ticks until the player first loses health, up to 200; one hit from the vindicator
        // captain 4 blocks away takes 5.
        for (int i = 0; i < 200 && player.getHealth() == 20; i++) tick(1);
        assertSame(player, vindicator.getTarget());
        assertEquals(15, player.getHealth(), 1e-3);
        // The pillager captain at z 20 must pick the player 5 blocks away at z 25 over the one
        // about 20 blocks off.
        for (int i = 0; i < 200 && pillager.getTarget() == null; i++) tick(1);
        assertSame(other, pillager.getTarget());
    }
}
