/*
 * JUnit tests for the redstone cube: its spawn hop and delayed targeting, following its owner
 * golem, the explosion it sets off on touch, on a melee hit and on death, its damage immunities,
 * and saving and resolving its owner. Each test builds a scene with the inherited level, spawn,
 * player and tick helpers, then checks entity state, recorded sounds or saved tags.
 */
package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.ai.goal.FollowOwnerGolemGoal;
import com.renbetor.init.EntityInit;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.level.pathfinder.Path;

import org.junit.jupiter.api.Test;

class CubeTest extends ModTest {

    private RedstoneCubeEntity cube(double x, double z) {
        return spawn(EntityInit.REDSTONE_CUBE.get(), x, z);
    }

    /**
     * Creates and places a golem without adding it to the level; tests that need it in the level
     * add it themselves, and the owner test relies on it being absent at first.
     */
    private RedstoneGolemEntity golem(double x, double z) {
        RedstoneGolemEntity golem = EntityInit.REDSTONE_GOLEM.get().create(level);
        golem.moveTo(x, 1, z, 0, 0);
        return golem;
    }

    private boolean exploded() {
        return level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.GENERIC_EXPLODE);
    }

    /** Spawn: the cube jumps up with a sand-break sound, and targets nothing until its 10 spawn ticks are over. */
    @Test
    void spawnJumpThenTargeting() {
        level(Difficulty.NORMAL);
        ServerPlayer player = player(0, 0);
        // Ten cubes along x -3 at z -9, -7, … 9; the later check needs only one of them to take
        // the player as its target.
        List<RedstoneCubeEntity> cubes = IntStream.range(0, 10).mapToObj(i -> cube(-3, i * 2 - 9)).toList();
        tick(1);
        assertTrue(cubes.get(0).getDeltaMovement().y > 0.5);
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.SAND_BREAK));
        // The checks cover ticks 1 through 10, each made before the next tick, and no cube may
        // have a target during them.
        for (int i = 1; i <= 10; i++, tick(1)) assertTrue(cubes.stream().allMatch(c -> c.getTarget() == null), "tick " + i);
        for (int i = 0; i < 100 && cubes.stream().noneMatch(c -> c.getTarget() == player); i++) tick(1);
        assertTrue(cubes.stream().anyMatch(c -> c.getTarget() == player));
    }

    /** Following: the cube walks toward an owner farther than 5 blocks once spawned; no owner, or one near, starts nothing. */
    @Test
    void followsOwnerGolem() {
        level(Difficulty.NORMAL);
        RedstoneCubeEntity cube = cube(0, 0);
        cube.setOwnerGolem(golem(20, 0));
        for (int i = 0; i < 10; i++) {
            tick(1);
            Path path = cube.getNavigation().getPath();
            // During the ten spawn ticks the cube may have no path, or only one whose x stays
            // below 12, far short of the golem at x 20.
            assertTrue(path == null || path.x() < 12, "followed while spawning");
        }
        tick(30);
        assertTrue(cube.getX() > 4, "x=" + cube.getX());
        RedstoneCubeEntity lone = cube(0, 10), near = cube(0, -10);
        // Clearing isSpawning rules out the spawn delay, so canUse fails only because one cube has
        // no owner and the other's owner is 4 blocks away, inside the 5 given to the goal.
        lone.isSpawning = near.isSpawning = false;
        near.setOwnerGolem(golem(4, -10));
        assertFalse(new FollowOwnerGolemGoal(lone, 1.2, 5, 2).canUse());
        assertFalse(new FollowOwnerGolemGoal(near, 1.2, 5, 2).canUse());
    }

    /** Explosion on touch, melee hit and death: 30*(1-d/3) to non-allies within 3 blocks, raiders, golem and cubes spared. */
    @Test
    void explodesOnContactHitAndDeath() {
        level(Difficulty.NORMAL);
        RedstoneCubeEntity touched = cube(0, 0);
        ServerPlayer toucher = player(0.7, 0);
        tick(1);
        assertTrue(touched.isRemoved());
        assertTrue(toucher.getHealth() < 20);
        assertTrue(exploded());

        level(Difficulty.NORMAL);
        // Expected values follow 30*(1-d/3) from the cube at the origin: the iron golem at 1.5
        // takes 15 (100 to 85), the player at 2 takes 10 (20 to 10) and the player at 3.5 is out
        // of range, while the vindicator, the redstone golem and the cube at 1.5 are all spared.
        RedstoneCubeEntity cube = cube(0, 0), other = cube(0, 1.5);
        IronGolem iron = spawn(EntityType.IRON_GOLEM, 1.5, 0);
        ServerPlayer near = player(2, 0), far = player(3.5, 0);
        Vindicator raider = spawn(EntityType.VINDICATOR, -1, 0);
        RedstoneGolemEntity golem = golem(-1.5, 0);
        // Added to the level so that its lack of combat can be checked.
        level.addFreshEntity(golem);
        assertTrue(cube.doHurtTarget(near));
        assertTrue(cube.isRemoved());
        assertEquals(85, iron.getHealth(), 1e-3);
        assertEquals(10, near.getHealth(), 1e-3);
        assertEquals(0, far.hurtTime);
        assertEquals(24, raider.getHealth());
        assertEquals(10, other.getHealth());
        assertFalse(golem.hasEnteredCombat());

        level(Difficulty.NORMAL);
        RedstoneCubeEntity dying = cube(0, 0);
        ServerPlayer killer = player(2, 0);
        // Ten damage equals the cube's full health of 10, so it dies, and its death explosion
        // deals the killer 30*(1-2/3) = 10.
        dying.hurt(level.damageSources().mobAttack(killer), 10);
        assertTrue(dying.isRemoved());
        assertEquals(10, killer.getHealth(), 1e-3);
        assertTrue(exploded());
    }

    /** Immunities: explosion and fall damage are ignored, other damage is taken. */
    @Test
    void ignoresExplosionAndFall() {
        level(Difficulty.NORMAL);
        RedstoneCubeEntity cube = cube(0, 0);
        // A drop from y 14 that lasts well under 60 ticks, so the landing can be checked for fall
        // damage.
        cube.moveTo(0, 14, 0, 0, 0);
        tick(60);
        assertTrue(cube.onGround());
        assertEquals(10, cube.getHealth());
        assertFalse(cube.hurt(level.damageSources().explosion(null, null), 5));
        assertEquals(10, cube.getHealth());
        assertTrue(cube.hurt(level.damageSources().generic(), 4));
        assertEquals(6, cube.getHealth());
    }

    /** Owner persistence: the owner's UUID is saved and a loaded cube finds the golem in the server level once it is there. */
    @Test
    void ownerSavedAndResolved() {
        level(Difficulty.NORMAL);
        RedstoneCubeEntity cube = cube(0, 0);
        RedstoneGolemEntity golem = golem(5, 0);
        cube.setOwnerGolem(golem);
        CompoundTag tag = cube.saveWithoutId(new CompoundTag());
        assertEquals(golem.getUUID(), tag.getUUID("OwnerGolem"));
        // A cube with no owner writes no OwnerGolem key at all.
        assertFalse(cube(3, 0).saveWithoutId(new CompoundTag()).contains("OwnerGolem"));
        RedstoneCubeEntity loaded = EntityInit.REDSTONE_CUBE.get().create(level);
        loaded.load(tag);
        // The saved UUID resolves to nothing while the golem is outside the level, and to that
        // same instance once it has been added.
        assertNull(loaded.getOwnerGolem());
        level.addFreshEntity(golem);
        assertSame(golem, loaded.getOwnerGolem());
    }
}
