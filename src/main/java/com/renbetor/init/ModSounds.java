/*
 * Registers the golem, cube and other sound events into one deferred register under the
 * redstonegolem namespace and hands them out through indexed getters. Each sound name becomes a
 * holder through register, holders of one kind are grouped into a list, and each getter turns a
 * 1-based index into a list slot and reads that holder's bound value. Static fields initialize top
 * to bottom, so the register must exist before any holder is made, and each list must come after
 * its holders. The getters work only once the game has populated the register, not while this
 * class is loading.
 */
package com.renbetor.init;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Declared first because every holder below calls register during static initialization;
     * placed any lower, REGISTRY would still be null when the first holder field runs and class
     * loading would fail with a NullPointerException.
     */
    public static final DeferredRegister<SoundEvent> REGISTRY =
            DeferredRegister.create(Registries.SOUND_EVENT, "redstonegolem");

    /**
     * The supplier runs later, when the register fills the sound registry, not when this method is
     * called. The name must be a valid resource path such as lowercase letters, digits and
     * underscores; tryParse returns null otherwise, and requireNonNull turns that into an
     * immediate NullPointerException instead of a null sound. A variable-range event's hearing
     * distance grows with the volume it is played at.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return REGISTRY.register(name, () -> SoundEvent.createVariableRangeEvent(
                Objects.requireNonNull(ResourceLocation.tryParse("redstonegolem:" + name))));
    }

    public static final DeferredHolder<SoundEvent, SoundEvent> WALK1 = register("redstone_golem_walk_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALK2 = register("redstone_golem_walk_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALK3 = register("redstone_golem_walk_3");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALK4 = register("redstone_golem_walk_4");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALK5 = register("redstone_golem_walk_5");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALK6 = register("redstone_golem_walk_6");
    /**
     * List order sets the index: getWalk(1) reads slot 0, WALK1, and getWalk(6) reads slot 5,
     * WALK6.
     */
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> WALK_SOUNDS =
            Arrays.asList(WALK1, WALK2, WALK3, WALK4, WALK5, WALK6);

    public static final DeferredHolder<SoundEvent, SoundEvent> ATTACK1 = register("redstone_golem_attack_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> ATTACK2 = register("redstone_golem_attack_2");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> ATTACK_SOUNDS = Arrays.asList(ATTACK1, ATTACK2);

    public static final DeferredHolder<SoundEvent, SoundEvent> HEAVY1 = register("redstone_golem_heavy_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEAVY2 = register("redstone_golem_heavy_2");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> HEAVY_SOUNDS = Arrays.asList(HEAVY1, HEAVY2);

    public static final DeferredHolder<SoundEvent, SoundEvent> DEATH1 = register("redstone_golem_death_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEATH2 = register("redstone_golem_death_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEATH3 = register("redstone_golem_death_3");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> DEATH_SOUNDS = Arrays.asList(DEATH1, DEATH2, DEATH3);

    public static final DeferredHolder<SoundEvent, SoundEvent> IDLE1 = register("redstone_golem_idle_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> IDLE2 = register("redstone_golem_idle_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> IDLE3 = register("redstone_golem_idle_3");
    public static final DeferredHolder<SoundEvent, SoundEvent> IDLE4 = register("redstone_golem_idle_4");
    public static final DeferredHolder<SoundEvent, SoundEvent> IDLE5 = register("redstone_golem_idle_5");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> IDLE_SOUNDS =
            Arrays.asList(IDLE1, IDLE2, IDLE3, IDLE4, IDLE5);

    public static final DeferredHolder<SoundEvent, SoundEvent> roar = register("roar");
    /**
     * A one-entry list, so getnovelty takes the same 1-based index as the other getters.
     */
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> novelty = List.of(roar);

    public static final DeferredHolder<SoundEvent, SoundEvent> HURT1 = register("redstone_golem_hurt_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT2 = register("redstone_golem_hurt_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT3 = register("redstone_golem_hurt_3");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT4 = register("redstone_golem_hurt_4");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT5 = register("redstone_golem_hurt_5");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT6 = register("redstone_golem_hurt_6");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT7 = register("redstone_golem_hurt_7");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> HURT_SOUNDS =
            Arrays.asList(HURT1, HURT2, HURT3, HURT4, HURT5, HURT6, HURT7);

    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK1 = register("spark1");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK2 = register("spark2");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK3 = register("spark3");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK4 = register("spark4");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK5 = register("spark5");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK6 = register("spark6");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK7 = register("spark7");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPARK8 = register("spark8");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> REDSTONE_GOLEM_SPARK = Arrays.asList(
            SPARK1, SPARK2, SPARK3, SPARK4, SPARK5, SPARK6, SPARK7, SPARK8
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> IDLELOOP1 = register("idle_pulse_loop");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> REDSTONE_GOLEM_IDLE_PULSE_LOOP =
            List.of(IDLELOOP1);

    public static final DeferredHolder<SoundEvent, SoundEvent> MINES = register("mines");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> MINESUMMON = List.of(MINES);

    /**
     * Index 1 maps to roar; any other index, including 0, throws IndexOutOfBoundsException.
     */
    public static SoundEvent getnovelty(int index) {
        return novelty.get(index - 1).value();
    }

    /**
     * Index 1 maps to MINES; any other index throws IndexOutOfBoundsException.
     */
    public static SoundEvent getmines(int index) {
        return MINESUMMON.get(index - 1).value();
    }


    /**
     * These three have no list or indexed getter and are read from their holders directly;
     * BOSS_MUSIC can also be read through getBossMusic.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SUMMON = register("redstone_golem_summon");
    public static final DeferredHolder<SoundEvent, SoundEvent> FIFTY = register("redstone_golem_50");
    public static final DeferredHolder<SoundEvent, SoundEvent> BOSS_MUSIC = register("boss_music");



    public static final DeferredHolder<SoundEvent, SoundEvent> CHURT1 = register("redstone_cube_hurt_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHURT2 = register("redstone_cube_hurt_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHURT3 = register("redstone_cube_hurt_3");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> REDSTONE_CUBE_HURT =
            Arrays.asList(CHURT1, CHURT2, CHURT3);

    public static final DeferredHolder<SoundEvent, SoundEvent> CWALK1 = register("redstone_cube_walk_1");
    public static final DeferredHolder<SoundEvent, SoundEvent> CWALK2 = register("redstone_cube_walk_2");
    public static final DeferredHolder<SoundEvent, SoundEvent> CWALK3 = register("redstone_cube_walk_3");
    public static final DeferredHolder<SoundEvent, SoundEvent> CWALK4 = register("redstone_cube_walk_4");
    private static final List<DeferredHolder<SoundEvent, SoundEvent>> REDSTONE_CUBE_WALK =
            Arrays.asList(CWALK1, CWALK2, CWALK3, CWALK4);

    /**
     * Worked case: getCWalk(4) reads slot 3, CWALK4; getCWalk(5) throws because the list holds
     * four entries.
     */
    public static SoundEvent getCWalk(int index) {
        return REDSTONE_CUBE_WALK.get(index - 1).value();
    }

    public static SoundEvent getCHurt(int index) {
        return REDSTONE_CUBE_HURT.get(index - 1).value();
    }

    /**
     * Valid indexes run 1 to 6, so a random pick needs something like nextInt(6) + 1; a zero-based
     * random value would ask for slot -1 when it is 0 and throw.
     */
    public static SoundEvent getWalk(int index) {
        return WALK_SOUNDS.get(index - 1).value();
    }

    /**
     * Valid indexes are 1 and 2; 0 or 3 throws.
     */
    public static SoundEvent getAttack(int index) {
        return ATTACK_SOUNDS.get(index - 1).value();
    }

    public static SoundEvent getHeavy(int index) {
        return HEAVY_SOUNDS.get(index - 1).value();
    }

    /**
     * Valid indexes are 1 to 3.
     */
    public static SoundEvent getDeath(int index) {
        return DEATH_SOUNDS.get(index - 1).value();
    }

    /**
     * Valid indexes are 1 to 5.
     */
    public static SoundEvent getIdle(int index) {
        return IDLE_SOUNDS.get(index - 1).value();
    }

    /**
     * Valid indexes are 1 to 7.
     */
    public static SoundEvent getHurt(int index) {
        return HURT_SOUNDS.get(index - 1).value();
    }

    /**
     * Takes no index and reads the single holder directly; like the indexed getters, it fails if
     * called before the register is populated.
     */
    public static SoundEvent getBossMusic() {
        return BOSS_MUSIC.value();
    }

    /**
     * A one-entry list, so index 1 is the only valid input.
     */
    public static SoundEvent getIdleLoop(int index) {
        return REDSTONE_GOLEM_IDLE_PULSE_LOOP.get(index - 1).value();
    }

    public static SoundEvent getSpark(int index) {
        // Valid indexes are 1 to 8.
        return REDSTONE_GOLEM_SPARK.get(index - 1).value();
    }
}
