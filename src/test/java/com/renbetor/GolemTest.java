/*
 * JUnit tests for the redstone golem boss and its goals: variant choice, targeting and alliances,
 * the novelty roar, swipe and heavy-slam attacks, chasing, summoning cubes and mines, throwing
 * riders, shoulder riders, damage rules, death, boss bar and music, raid buffs, celebration, leaf
 * breaking and client effects. Most tests run the full goal selector through tick, while some
 * build one goal and call canUse, start and tick by hand to pin exact timing. The private helpers
 * read triggered animations, the walk controller's current animation, live entity counts and the
 * private boss bar, and reset a victim before each hit.
 */
package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.RedstoneMineEntity;
import com.renbetor.entity.ai.*;
import com.renbetor.init.EntityInit;
import com.renbetor.init.ModSounds;
import com.renbetor.particle.ModParticles;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;

class GolemTest extends ModTest {
    /**
     * Player set by fighting and read by the attack tests.
     */
    private ServerPlayer target;

    private RedstoneGolemEntity golem() {
        return spawn(EntityInit.REDSTONE_GOLEM.get(), 0, 0);
    }

    private RedstoneGolemEntity alone() {
        level(Difficulty.NORMAL);
        return golem();
    }

    /**
     * Sets the golem on a player at the given x; noveltyPlayed is set first so the one-time roar
     * does not take over the opening ticks.
     */
    private RedstoneGolemEntity fighting(Difficulty difficulty, double distance) {
        level(difficulty);
        RedstoneGolemEntity golem = golem();
        target = player(distance, 0);
        golem.noveltyPlayed = true;
        golem.setTarget(target);
        return golem;
    }

    private List<String> anims(RedstoneGolemEntity golem) {
        // Each triggered animation as controller/animation, in trigger order; tests match suffixes
        // such as /attack against these strings.
        return golem.getAnimatableInstanceCache().triggered.stream().map(t -> t.controller() + "/" + t.animation()).toList();
    }

    private String lastAnim(RedstoneGolemEntity golem) {
        List<String> anims = anims(golem);
        return anims.get(anims.size() - 1);
    }

    private boolean played(SoundEvent sound) {
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private long count(Class<? extends Entity> type) {
        // Counts only entities not yet removed, so discarded or exploded ones drop out.
        return level.entities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).count();
    }

    private String walkAnim(RedstoneGolemEntity golem) {
        // First stage of the animation the walk/idle controller would play right now.
        return golem.getAnimatableInstanceCache().getManagerForId(golem.getId()).getAnimationControllers()
                .get("walk_idle_controller").handle().stages.get(0);
    }

    private ServerBossEvent bossBar(RedstoneGolemEntity golem) throws Exception {
        // Reads the private bossBar field by reflection to see which players are shown the bar.
        var field = RedstoneGolemEntity.class.getDeclaredField("bossBar");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(golem);
    }

    private void freshHit(LivingEntity victim, float health) {
        victim.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        victim.setHealth(health);
        // Clears invulnerability ticks so the next hit is not ignored, and velocity so knockback
        // from an earlier try does not carry over.
        victim.invulnerableTime = 0;
        victim.setDeltaMovement(Vec3.ZERO);
    }

    /** Variant: picked in finalizeSpawn, kept through save/load. */
    @Test
    void variantPickedAtSpawnAndSaved() {
        level(Difficulty.NORMAL);
        Set<Boolean> seen = new HashSet<>();
        // Up to 64 golems, stopping once both variants have appeared; each must keep its variant
        // through saveWithoutId and load.
        for (int i = 0; i < 64 && seen.size() < 2; i++) {
            RedstoneGolemEntity golem = golem(), loaded = EntityInit.REDSTONE_GOLEM.get().create(level);
            golem.finalizeSpawn(level, level.getCurrentDifficultyAt(golem.blockPosition()), MobSpawnType.NATURAL, null);
            seen.add(golem.isDeepslateVariant());
            loaded.load(golem.saveWithoutId(new CompoundTag()));
            assertEquals(golem.isDeepslateVariant(), loaded.isDeepslateVariant());
        }
        assertEquals(2, seen.size());
    }

    /** Targeting: players, villagers and iron golems. */
    @Test
    void targetsPlayersVillagersAndIronGolems() {
        for (EntityType<?> type : List.of(EntityType.PLAYER, EntityType.VILLAGER, EntityType.IRON_GOLEM)) {
            level(Difficulty.NORMAL);
            RedstoneGolemEntity golem = golem();
            LivingEntity prey = type == EntityType.PLAYER ? player(10, 0) : (LivingEntity) spawn(type, 10, 0);
            // With follow range 0 the iron golem finds no targets of its own, so the check rests
            // on the golem's choice alone.
            if (type == EntityType.IRON_GOLEM) prey.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(0);
            // Up to 400 ticks for the golem at the origin to pick the prey 10 blocks away.
            for (int i = 0; i < 400 && golem.getTarget() == null; i++) tick(1);
            assertSame(prey, golem.getTarget(), type.toString());
        }
    }

    /** Alliances: raiders without a team are allies, with one they are not. */
    @Test
    void alliedToRaidersWithoutTeam() {
        RedstoneGolemEntity golem = alone();
        Pillager pillager = spawn(EntityType.PILLAGER, 3, 0);
        Vindicator vindicator = spawn(EntityType.VINDICATOR, -3, 0);
        assertTrue(golem.isAlliedTo(pillager) && golem.isAlliedTo(vindicator));
        assertFalse(golem.isAlliedTo(spawn(EntityType.VILLAGER, 0, 3)) || golem.isAlliedTo(player(0, -3)));
        // Once the raiders are on teams the no-team rule no longer applies; sharing a team with
        // one brings the alliance back.
        pillager.setTeam(new PlayerTeam("red"));
        vindicator.setTeam(new PlayerTeam("blue"));
        assertFalse(golem.isAlliedTo(pillager) || golem.isAlliedTo(vindicator));
        golem.setTeam(vindicator.getTeam());
        assertTrue(golem.isAlliedTo(vindicator));
    }

    /** Novelty: the first player target sets off the roar for 86 ticks, once. */
    @Test
    void noveltyRoarOnFirstPlayerTarget() {
        RedstoneGolemEntity golem = alone();
        ServerPlayer player = player(8, 0);
        golem.setTarget(player);
        tick(1);
        assertEquals(List.of("novelty_controller/novelty"), anims(golem));
        assertTrue(played(ModSounds.getnovelty(1)));
        // The tick above plus 84 gives 85 ticks with the roar still running; the 86th ends it.
        tick(84);
        assertTrue(golem.performingNovelty);
        tick(1);
        assertFalse(golem.performingNovelty);
        // Losing and regaining a player target must not start the roar again, so the list keeps
        // its single entry.
        golem.setTarget(null);
        tick(1);
        golem.setTarget(player);
        tick(1);
        assertEquals(1, anims(golem).size());
    }

    /** Swipe: damage from ATTACK_DAMAGE (12 at base); cooldown blocks the next. */
    @Test
    void swipeDamageFollowsAttackDamage() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 3);
        for (double damage : new double[] {12, 20}) {
            golem.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
            // An attack may be a heavy slam, which deals no damage at once, so this repeats until
            // the last animation is a plain swipe; endsWith("/attack") excludes attack2, and
            // health is reset to 100 before each try.
            do {
                freshHit(target, 100);
                golem.resetAttackCooldown(0);
                assertTrue(golem.doHurtTarget(target));
            } while (!lastAnim(golem).endsWith("/attack"));
            // With base 12 the target drops from 100 to 88, with 20 from 100 to 80.
            assertEquals(100 - damage, target.getHealth(), 1e-4);
            // No cooldown reset here, so an immediate second hit is refused.
            assertFalse(golem.doHurtTarget(target));
        }
    }

    /** Heavy slam: 38 ticks later, 30 damage, slowness and weakness; raiders spared. */
    @Test
    void heavySlamLands38TicksLater() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 3);
        Pillager pillager = spawn(EntityType.PILLAGER, -3, 0);
        do {
            golem.resetAttackCooldown(0);
            golem.doHurtTarget(target);
            // Health is reset after each try, undoing any swipe damage from earlier tries before
            // the slam is timed.
            freshHit(target, 100);
        } while (!lastAnim(golem).endsWith("attack2"));
        assertTrue(golem.isPerformingSummon());
        tick(37);
        // Nothing lands in the first 37 ticks; tick 38 deals 30, 100 to 70, and ends the summon
        // state the slam had set.
        assertEquals(100, target.getHealth(), 1e-4);
        assertTrue(golem.isPerformingSummon());
        tick(1);
        assertEquals(70, target.getHealth(), 1e-4);
        assertTrue(target.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && target.hasEffect(MobEffects.WEAKNESS));
        assertFalse(golem.isPerformingSummon());
        // The pillager stands as close as the player, 3 blocks on the other side, and must be left
        // untouched.
        assertEquals(24, pillager.getHealth(), 1e-4);
        assertFalse(pillager.hasEffect(MobEffects.WEAKNESS));
    }

    /** Attack choice: both kinds occur, never two slams in a row. */
    @Test
    void neverTwoHeavyAttacksInARow() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 3);
        for (int i = 0; i < 200; i++) {
            golem.resetAttackCooldown(0);
            golem.doHurtTarget(target);
        }
        // The joined list holds "attack2 attack_controller/attack2" only if two slams were
        // triggered back to back; "/attack " with its trailing space matches a plain swipe.
        String kinds = String.join(" ", anims(golem));
        assertTrue(kinds.contains("/attack ") && kinds.contains("/attack2"));
        assertFalse(kinds.contains("attack2 attack_controller/attack2"));
    }

    /** Chase: base speed 0.35 (running), turns on a new target, 0.25 again when the goal stops. */
    @Test
    void chaseBoostsSpeedAndStopRestoresIt() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 9);
        // A target 9 blocks away starts the chase; within 4 ticks base speed rises from 0.25 to
        // 0.35 and the run animation plays.
        tick(4);
        assertEquals(0.35, golem.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertTrue(golem.isRunning());
        assertEquals("animation.redstone_golem.run", walkAnim(golem));
        ServerPlayer first = target;
        // The new target 3 blocks behind is in reach, so an attack must be triggered within 2
        // ticks.
        golem.setTarget(target = player(-3, 0));
        tick(2);
        assertTrue(anims(golem).stream().anyMatch(a -> a.startsWith("attack_controller/attack")), "attacks the new target in reach");
        // With both players gone the chase goal stops, and the base speed must drop back to 0.25.
        first.discard();
        target.discard();
        tick(1);
        assertEquals(0.25, golem.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertFalse(golem.isRunning());
    }

    /** Summon via the goal selector on HARD: 4 cubes and 13 mines around the target. */
    @Test
    void summonOnHardSpawnsCubesAndMines() {
        RedstoneGolemEntity golem = fighting(Difficulty.HARD, 15);
        // A large ranged cooldown keeps a throw from starting first, and high health with full
        // knockback resistance keeps the target standing at 15 blocks.
        golem.setRangedCooldown(10000);
        freshHit(target, 1000);
        target.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1);
        int ticks = 0;
        while (!golem.isPerformingSummon() && ticks++ < 40) tick(1);
        assertTrue(anims(golem).contains("attack_controller/summon"));
        long cubes = 0;
        // The peak cube count is taken while the summon lasts, up to 120 ticks in all, because
        // cubes can be removed before it ends.
        while (golem.isPerformingSummon() && ticks++ < 120) {
            tick(1);
            cubes = Math.max(cubes, count(RedstoneCubeEntity.class));
        }
        assertEquals(4, cubes);
        assertEquals(13, count(RedstoneMineEntity.class));
        level.entities().stream().filter(e -> e instanceof RedstoneMineEntity).forEach(m -> {
            double d = Math.hypot(m.getX() - target.getX(), m.getZ() - target.getZ());
            // Each mine must land in a ring around the target, more than 1.7 and less than 10.8
            // blocks away horizontally.
            assertTrue(d > 1.7 && d < 10.8, "mine at " + d);
        });
        // The cooldown is set to 300 when the summon ends, so just afterwards it is only a few
        // ticks below that.
        assertTrue(golem.getSummonCooldown() > 290);
    }

    /** Summon kinds and timing: NORMAL cubes or mines, HARD both from tick 30; ends at 55, cooldown 300. */
    @Test
    void summonKindDependsOnDifficulty() {
        Set<String> kinds = new HashSet<>();
        // Each NORMAL run ends with 4 cubes or 13 mines, never both; up to 40 runs until both
        // outcomes have been seen.
        for (int i = 0; i < 40 && kinds.size() < 2; i++) {
            RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(fighting(Difficulty.NORMAL, 12));
            goal.start();
            for (int t = 0; t < 55; t++) goal.tick();
            kinds.add(count(RedstoneCubeEntity.class) + "/" + count(RedstoneMineEntity.class));
        }
        assertEquals(Set.of("4/0", "0/13"), kinds);
        RedstoneGolemEntity golem = fighting(Difficulty.HARD, 12);
        RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(golem);
        goal.start();
        // On HARD nothing appears for 29 ticks; ticks 30, 31 and 32 leave 1, 1 and 2 mines, and
        // all 4 cubes by then.
        for (int t = 0; t < 29; t++) goal.tick();
        assertEquals(0, count(RedstoneCubeEntity.class) + count(RedstoneMineEntity.class));
        for (long mines : new long[] {1, 1, 2}) {
            goal.tick();
            assertEquals(mines, count(RedstoneMineEntity.class));
        }
        assertEquals(4, count(RedstoneCubeEntity.class));
        // Ticks 33 to 54 keep the goal running; the 55th ends it and sets the 300 cooldown.
        for (int t = 32; t < 54; t++) goal.tick();
        assertTrue(goal.canContinueToUse());
        goal.tick();
        assertFalse(goal.canContinueToUse());
        assertEquals(300, golem.getSummonCooldown());
    }

    /** Summon start: 21st check against a player, never past 18 blocks, at once otherwise. */
    @Test
    void summonWaitsTwentyChecksAndNeedsRange() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 10);
        RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(golem);
        // The first check fails; after the golem is hurt, 20 more fail and the 21st passes.
        assertFalse(goal.canUse());
        golem.hurt(level.damageSources().generic(), 1);
        for (int i = 0; i < 20; i++) assertFalse(goal.canUse());
        assertTrue(goal.canUse());
        // At 19 blocks the player is past the 18-block limit, so 25 further checks all fail.
        target.moveTo(19, 1, 0, 0, 0);
        for (int i = 0; i < 25; i++) assertFalse(goal.canUse());
        // A villager √(10²+5²) ≈ 11.2 blocks away passes on the first check, with no wait.
        golem.setTarget(spawn(EntityType.VILLAGER, 10, 5));
        assertTrue(goal.canUse());
    }

    /** While summoning: no wandering; standing still the walk/idle controller plays summon2. */
    @Test
    void summonHaltsWanderingAndPicksSummonAnimation() {
        RedstoneGolemEntity golem = alone();
        GolemWanderGoal wander = new GolemWanderGoal(golem, 0.7);
        assertTrue(wander.canUse());
        assertEquals("animation.redstone_golem.general2", walkAnim(golem));
        golem.performSummon();
        assertFalse(wander.canUse());
        assertEquals("animation.redstone_golem.summon2", walkAnim(golem));
        // Movement outranks the summon pose: with horizontal speed 0.2 the controller picks walk5
        // even while summoning.
        golem.setDeltaMovement(0.2, 0, 0);
        assertEquals("animation.redstone_golem.walk5", walkAnim(golem));
    }

    /** Ranged throw via the goal selector: a rider thrown at a player 14 blocks away. */
    @Test
    void throwsRiderAtDistantTarget() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 14);
        // The vindicator is seated on the golem; seven ticks of the goal selector are enough for
        // the throw.
        Vindicator rider = spawn(EntityType.VINDICATOR, 0, 1);
        assertTrue(rider.startRiding(golem, true));
        tick(7);
        assertFalse(rider.isPassenger());
        assertTrue(anims(golem).contains("attack_controller/ranged"));
        // An x speed above 0.2 means the rider was flung toward the player at x 14; the 200 ranged
        // cooldown has only just begun counting down.
        assertTrue(rider.getDeltaMovement().x > 0.2);
        assertTrue(golem.getRangedCooldown() > 190);
    }

    /** Ranged choice: melee illager or new cube, no crossbow rider; not under 10 blocks or on cooldown. */
    @Test
    void rangedPicksWhatToThrowAndWhen() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 9.9);
        // At 9.9 blocks the target is just under the 10-block minimum.
        assertFalse(new GolemRangedGoal(golem).canUse());
        target.moveTo(12, 1, 0, 0, 0);
        Pillager pillager = spawn(EntityType.PILLAGER, 0, 1);
        pillager.startRiding(golem, true);
        assertEquals(0, count(RedstoneCubeEntity.class));
        // With a crossbow pillager as the only rider, canUse itself is expected to create one new
        // cube and leave the pillager riding.
        assertTrue(new GolemRangedGoal(golem).canUse());
        assertTrue(pillager.isPassenger());
        assertEquals(1, count(RedstoneCubeEntity.class));
        // The cube is discarded, so the next goal has the vindicator on the ground 4 blocks away
        // to throw.
        level.entities().stream().filter(e -> e instanceof RedstoneCubeEntity).forEach(Entity::discard);
        Vindicator vindicator = spawn(EntityType.VINDICATOR, -4, 0);
        GolemRangedGoal goal = new GolemRangedGoal(golem);
        assertTrue(goal.canUse());
        goal.start();
        for (int t = 0; t < 7; t++) goal.tick();
        assertTrue(vindicator.getDeltaMovement().x > 0.2);
        assertEquals(0, count(RedstoneCubeEntity.class));
        // No cube is made when an illager can be thrown, and the throw sets the ranged cooldown to
        // 200, which blocks a new goal.
        assertEquals(200, golem.getRangedCooldown());
        assertFalse(new GolemRangedGoal(golem).canUse());
    }

    /** Shoulder riders: two illagers at most, at ±0.45 turned by body yaw. */
    @Test
    void twoShoulderRidersAtTheShoulders() {
        RedstoneGolemEntity golem = alone();
        // Three vindicators near x 3; start must seat only two.
        for (int i = 0; i < 3; i++) spawn(EntityType.VINDICATOR, 3, i - 1);
        new GolemShoulderRideGoal(golem).start();
        List<Entity> riders = golem.getPassengers();
        assertEquals(2, riders.size());
        assertFalse(spawn(EntityType.VINDICATOR, -3, 0).startRiding(golem, true));
        // At yaw 0 the first rider sits at x 0.45, z 0.15 and the second at x -0.45, at a height
        // of 1 plus the golem's bounding-box height.
        Vec3 right = golem.getPassengerRidingPosition(riders.get(0)), left = golem.getPassengerRidingPosition(riders.get(1));
        assertEquals(0.45, right.x, 1e-6);
        assertEquals(0.15, right.z, 1e-6);
        assertEquals(-0.45, left.x, 1e-6);
        assertEquals(1 + golem.getBbHeight(), left.y, 1e-4);
        // Turning the body 90 degrees rotates the offset (0.45, 0.15) to (-0.15, 0.45).
        golem.yBodyRot = 90;
        right = golem.getPassengerRidingPosition(riders.get(0));
        assertEquals(-0.15, right.x, 1e-6);
        assertEquals(0.45, right.z, 1e-6);
        riders.get(0).stopRiding();
        // A villager is refused even with a seat free.
        assertFalse(spawn(EntityType.VILLAGER, 0, 3).startRiding(golem, true));
    }

    /** Damage rules: immunities, illagers ignored, projectiles absorbed, halving. */
    @Test
    void damageRules() {
        level(Difficulty.NORMAL);
        ServerPlayer player = player(10, 0);
        DamageSources sources = level.damageSources();
        DamageSource arrow = sources.thrown(EntityInit.REDSTONE_BOULDER.get().create(level), player);
        // A damage type built directly with the fire tag, so the fire immunity is checked through
        // the tag.
        DamageSource fire = new DamageSource(Holder.direct(new DamageType("inFire", Set.of(DamageTypeTags.IS_FIRE))), null, null);
        for (DamageSource immune : List.of(sources.explosion(null, null), fire, sources.fall(), sources.drown(), sources.inWall(),
                sources.mobAttack(spawn(EntityType.VINDICATOR, 5, 5)))) {
            RedstoneGolemEntity golem = golem();
            assertFalse(golem.hurt(immune, 10));
            assertEquals(175, golem.getHealth());
        }
        // Each row is start health, summoning (1) or not, source (0 boulder projectile, 1 player,
        // 2 iron golem), damage and expected health. At half of 175 a projectile is absorbed (87.5
        // stays), above half it lands in full (100 to 90); summoning absorbs projectiles; the
        // player hit while summoning and the iron golem hit are halved (20 to 10); both together
        // give a quarter (20 to 5).
        float[][] cases = {{87.5F, 0, 0, 10, 87.5F}, {100, 0, 0, 10, 90}, {175, 1, 0, 10, 175}, {175, 1, 1, 20, 165}, {175, 0, 2, 20, 165}, {175, 1, 2, 20, 170}};
        for (float[] c : cases) {
            RedstoneGolemEntity golem = golem();
            golem.setHealth(c[0]);
            golem.setPerformingSummon(c[1] == 1);
            DamageSource source = c[2] == 0 ? arrow : sources.mobAttack(c[2] == 1 ? player : spawn(EntityType.IRON_GOLEM, 5, -5));
            assertTrue(golem.hurt(source, c[3]));
            assertEquals(c[4], golem.getHealth(), 1e-4, Arrays.toString(c));
        }
    }

    /** Death: bar and music end at once; the body goes 60 ticks later. */
    @Test
    void deathClearsBarAndMusicThenRemovesAfter60Ticks() throws Exception {
        RedstoneGolemEntity golem = alone();
        ServerPlayer player = player(10, 0);
        tick(1);
        ServerBossEvent bar = bossBar(golem);
        assertTrue(bar.getPlayers().contains(player));
        // 500 generic damage is far over the 175 maximum, so the golem dies at once.
        golem.hurt(level.damageSources().generic(), 500);
        assertTrue(bar.getPlayers().isEmpty());
        assertTrue(player.connection.sent.contains(new ClientboundStopSoundPacket(ModSounds.BOSS_MUSIC.getId(), SoundSource.MUSIC)));
        assertTrue(anims(golem).contains("attack_controller/death"));
        tick(59);
        assertTrue(level.entities().contains(golem) && !golem.isRemoved());
        tick(1);
        assertFalse(level.entities().contains(golem));
    }

    /** Boss bar and music: once within 30 blocks, ended beyond. */
    @Test
    void bossBarAndMusicWithin30Blocks() throws Exception {
        RedstoneGolemEntity golem = alone();
        ServerPlayer player = player(25, 0);
        // Five ticks with the player 25 blocks away must send the music exactly once, not once per
        // tick.
        tick(5);
        assertTrue(bossBar(golem).getPlayers().contains(player));
        List<ClientboundSoundPacket> music = player.connection.sent.stream().filter(s -> s instanceof ClientboundSoundPacket)
                .map(s -> (ClientboundSoundPacket) s).toList();
        assertEquals(1, music.size());
        assertSame(ModSounds.BOSS_MUSIC.value(), music.get(0).sound().value());
        assertEquals(SoundSource.MUSIC, music.get(0).source());
        // At (28, 28) the player is √(28²+28²) ≈ 39.6 blocks away, past 30.
        player.moveTo(28, 1, 28, 0, 0);
        assertTrue(golem.distanceTo(player) > 30);
        tick(1);
        assertFalse(bossBar(golem).getPlayers().contains(player));
        assertTrue(player.connection.sent.contains(new ClientboundStopSoundPacket(ModSounds.BOSS_MUSIC.getId(), SoundSource.MUSIC)));
    }

    /** Raid buffs: omen level and wave decide if the golem stays. */
    @Test
    void raidOmenAndWaveRules() {
        level(Difficulty.NORMAL);
        // Omen:wave pairs in which the golem stays after raid buffs; every other pair from omen 0
        // to 8 and wave 1 to 8 removes it. For example omen 3 keeps it only on wave 5, omen 7 on
        // waves 3 to 7.
        String kept = " 3:5 4:3 4:5 5:3 5:5 5:7 6:3 6:4 6:5 6:6 7:3 7:4 7:5 7:6 7:7 ";
        for (int omen = 0; omen <= 8; omen++)
            for (int wave = 1; wave <= 8; wave++) {
                RedstoneGolemEntity golem = golem();
                Raid raid = new Raid();
                raid.setRaidOmenLevel(omen);
                golem.setCurrentRaid(raid);
                golem.applyRaidBuffs(level, wave, false);
                assertEquals(kept.contains(" " + omen + ":" + wave + " "), !golem.isRemoved(), omen + ":" + wave);
            }
        // A golem with no raid set stays on wave 1.
        RedstoneGolemEntity golem = golem();
        golem.applyRaidBuffs(level, 1, false);
        assertFalse(golem.isRemoved());
    }

    /** Celebration: victory animation and sound, horizontal motion stopped. */
    @Test
    void celebrationFreezesAndPlaysVictory() {
        RedstoneGolemEntity golem = alone();
        golem.setDeltaMovement(0.3, -0.2, 0.3);
        golem.setCelebrating(true);
        assertEquals(List.of("attack_controller/victory"), anims(golem));
        assertTrue(played(ModSounds.FIFTY.get()));
        Vec3 motion = golem.getDeltaMovement();
        // Only horizontal motion is cleared; the falling speed of -0.2 is kept.
        assertTrue(motion.x == 0 && motion.z == 0 && motion.y == -0.2);
        golem.setCelebrating(false);
        // Ending the celebration triggers no further animation.
        assertEquals(1, anims(golem).size());
    }

    /** Leaves: broken on collision with level event 2001. */
    @Test
    void breaksLeavesInItsWay() {
        RedstoneGolemEntity golem = alone();
        // Leaves at y 1 and 2 in the golem's path toward x 8; the block below them must stay.
        BlockPos leaves = new BlockPos(2, 1, 0);
        BlockState state = Blocks.OAK_LEAVES.defaultBlockState();
        level.setBlockAndUpdate(leaves, state);
        level.setBlockAndUpdate(leaves.above(), state);
        golem.getNavigation().moveTo(8, 1, 0, 1.0);
        // Ticks until the first level event, at most 10.
        for (int i = 0; i < 10 && level.levelEvents.isEmpty(); i++) tick(1);
        assertTrue(level.getBlockState(leaves).isAir() && level.getBlockState(leaves.above()).isAir());
        assertTrue(level.levelEvents.contains(new Level.LevelEvent(2001, leaves, Block.getId(state))));
        assertFalse(level.getBlockState(leaves.below()).isAir());
    }

    /** Client spark event: 25 redstone_spark particles. */
    @Test
    void sparkEventAddsParticlesOnClient() {
        ClientLevel client = new ClientLevel();
        // Handled on a client level, entity event 4 adds the particles there.
        EntityInit.REDSTONE_GOLEM.get().create(client).handleEntityEvent((byte) 4);
        assertEquals(25, client.particles.size());
        assertTrue(client.particles.stream().allMatch(p -> p.type() == ModParticles.REDSTONE_SPARK.get()));
    }

    /** Look at target: turns the head toward the target. */
    @Test
    void lookAtTargetTurnsHead() {
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, 8);
        LookAtTargetGoal goal = new LookAtTargetGoal(golem);
        assertTrue(goal.canUse());
        goal.tick();
        golem.getLookControl().tick();
        // The target lies along +x, yaw -90, so a head yaw of -30 after one look-control tick
        // shows the turn has begun.
        assertEquals(-30, golem.yHeadRot, 1e-3);
        golem.setTarget(null);
        assertFalse(goal.canUse());
    }

    /** Idle: with no target it looks around now and then. */
    @Test
    void idleGolemLooksAround() {
        RedstoneGolemEntity golem = alone();
        // Waits up to 2000 ticks for any head turn while the golem has no target.
        for (int i = 0; i < 2000 && golem.yHeadRot == 0; i++) tick(1);
        assertNotEquals(0, golem.yHeadRot);
        assertNull(golem.getTarget());
    }
}
