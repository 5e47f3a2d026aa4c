package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.renbetor.entity.RedstoneCubeEntity;
import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.entity.RedstoneMineEntity;
import com.renbetor.entity.ai.GolemRangedGoal;
import com.renbetor.entity.ai.GolemShoulderRideGoal;
import com.renbetor.entity.ai.GolemWanderGoal;
import com.renbetor.entity.ai.RedstoneGolemSummonGoal;
import com.renbetor.init.EntityInit;
import com.renbetor.init.ModSounds;
import com.renbetor.particle.ModParticles;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache.Trigger;

class GolemTest extends ModTest {
    private RedstoneGolemEntity golem(double x, double z) {
        return spawn(EntityInit.REDSTONE_GOLEM.get(), x, z);
    }

    private RedstoneGolemEntity fighting(Difficulty difficulty, ServerPlayer[] target, double distance) {
        level(difficulty);
        RedstoneGolemEntity golem = golem(0, 0);
        target[0] = player(distance, 0);
        golem.noveltyPlayed = true;
        golem.setTarget(target[0]);
        return golem;
    }

    private boolean triggered(RedstoneGolemEntity golem, String controller, String animation) {
        return golem.getAnimatableInstanceCache().triggered.contains(new Trigger(controller, animation));
    }

    private boolean played(SoundEvent sound) {
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private long count(Class<? extends Entity> type) {
        return level.entities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).count();
    }

    private String walkAnimation(RedstoneGolemEntity golem) {
        return golem.getAnimatableInstanceCache().getManagerForId(golem.getId()).getAnimationControllers()
                .get("walk_idle_controller").handle().stages.get(0);
    }

    private ServerBossEvent bossBar(RedstoneGolemEntity golem) throws Exception {
        var field = RedstoneGolemEntity.class.getDeclaredField("bossBar");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(golem);
    }

    /** Spawn variant: finalizeSpawn picks both variants over many spawns and IsDeepslate survives save/load. */
    @Test
    void variantPickedAtSpawnAndKeptThroughSaveLoad() {
        level(Difficulty.NORMAL);
        Set<Boolean> seen = new HashSet<>();
        for (int i = 0; i < 64 && seen.size() < 2; i++) {
            RedstoneGolemEntity golem = golem(0, 0);
            golem.finalizeSpawn(level, level.getCurrentDifficultyAt(golem.blockPosition()), MobSpawnType.NATURAL, null);
            seen.add(golem.isDeepslateVariant());
            RedstoneGolemEntity loaded = EntityInit.REDSTONE_GOLEM.get().create(level);
            loaded.load(golem.saveWithoutId(new CompoundTag()));
            assertEquals(golem.isDeepslateVariant(), loaded.isDeepslateVariant());
        }
        assertEquals(2, seen.size());
    }

    /** Targeting: its target goals pick a player, a villager and an iron golem in reach. */
    @Test
    void targetsPlayersVillagersAndIronGolems() {
        for (EntityType<?> type : List.of(EntityType.PLAYER, EntityType.VILLAGER, EntityType.IRON_GOLEM)) {
            level(Difficulty.NORMAL);
            RedstoneGolemEntity golem = golem(0, 0);
            Entity prey = type == EntityType.PLAYER ? player(25, 0) : spawn(type, 25, 0);
            for (int i = 0; i < 400 && golem.getTarget() == null; i++) tick(1);
            assertSame(prey, golem.getTarget(), type.toString());
        }
    }

    /** Alliances: raiders and pillagers without a team are allies, with a team they are not. */
    @Test
    void alliedToRaidersWithoutTeam() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        Pillager pillager = spawn(EntityType.PILLAGER, 3, 0);
        Vindicator vindicator = spawn(EntityType.VINDICATOR, -3, 0);
        assertTrue(golem.isAlliedTo(pillager));
        assertTrue(golem.isAlliedTo(vindicator));
        assertFalse(golem.isAlliedTo(spawn(EntityType.VILLAGER, 0, 3)));
        assertFalse(golem.isAlliedTo(player(0, -3)));
        pillager.setTeam(new PlayerTeam("red"));
        vindicator.setTeam(new PlayerTeam("blue"));
        assertFalse(golem.isAlliedTo(pillager));
        assertFalse(golem.isAlliedTo(vindicator));
        golem.setTeam(vindicator.getTeam());
        assertTrue(golem.isAlliedTo(vindicator));
    }

    /** Novelty: the first player target sets off the roar, which holds the golem for 86 ticks, once. */
    @Test
    void noveltyRoarOnFirstPlayerTarget() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        ServerPlayer player = player(8, 0);
        golem.setTarget(player);
        tick(1);
        assertTrue(triggered(golem, "novelty_controller", "novelty"));
        assertTrue(played(ModSounds.getnovelty(1)));
        tick(84);
        assertTrue(golem.performingNovelty);
        assertFalse(golem.canPerformAction());
        tick(1);
        assertFalse(golem.performingNovelty);
        golem.setTarget(null);
        tick(1);
        golem.setTarget(player);
        tick(1);
        assertEquals(1, golem.getAnimatableInstanceCache().triggered.stream().filter(t -> t.animation().equals("novelty")).count());
    }

    /** Melee swipe: the hit deals the golem's ATTACK_DAMAGE attribute, 12 at base. */
    @Test
    void swipeDamageFollowsAttackDamageAttribute() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 3);
        p[0].getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        for (double damage : new double[] {12, 20}) {
            golem.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
            List<Trigger> triggers = golem.getAnimatableInstanceCache().triggered;
            do {
                p[0].setHealth(100);
                p[0].invulnerableTime = 0;
                golem.resetAttackCooldown(0);
                assertTrue(golem.doHurtTarget(p[0]));
            } while (!triggers.get(triggers.size() - 1).animation().equals("attack"));
            assertEquals(100 - damage, p[0].getHealth(), 1e-4);
            assertEquals(25, golem.getAttackCooldown());
            assertFalse(golem.doHurtTarget(p[0]));
        }
    }

    /** Heavy slam: lands 38 ticks after the wind-up, 30 damage with slowness and weakness, raiders spared. */
    @Test
    void heavySlamLands38TicksLater() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 3);
        p[0].getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        p[0].setHealth(100);
        Pillager pillager = spawn(EntityType.PILLAGER, -3, 0);
        List<Trigger> triggers = golem.getAnimatableInstanceCache().triggered;
        do {
            golem.resetAttackCooldown(0);
            golem.doHurtTarget(p[0]);
            p[0].setHealth(100);
            p[0].invulnerableTime = 0;
            p[0].setDeltaMovement(Vec3.ZERO);
        } while (!triggers.get(triggers.size() - 1).animation().equals("attack2"));
        assertTrue(golem.isPerformingSummon());
        tick(37);
        assertEquals(100, p[0].getHealth(), 1e-4);
        assertTrue(golem.isPerformingSummon());
        tick(1);
        assertEquals(70, p[0].getHealth(), 1e-4);
        assertTrue(p[0].hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && p[0].hasEffect(MobEffects.WEAKNESS));
        assertFalse(golem.isPerformingSummon());
        assertEquals(24, pillager.getHealth(), 1e-4);
        assertFalse(pillager.hasEffect(MobEffects.WEAKNESS));
    }

    /** Attack choice: both kinds occur but a heavy slam never follows a heavy slam. */
    @Test
    void neverTwoHeavyAttacksInARow() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 3);
        for (int i = 0; i < 200; i++) {
            golem.resetAttackCooldown(0);
            golem.doHurtTarget(p[0]);
        }
        List<String> kinds = golem.getAnimatableInstanceCache().triggered.stream().map(Trigger::animation).toList();
        assertTrue(kinds.contains("attack") && kinds.contains("attack2"));
        for (int i = 1; i < kinds.size(); i++) assertFalse(kinds.get(i).equals("attack2") && kinds.get(i - 1).equals("attack2"));
    }

    /** Chase: the attack goal boosts base speed to 0.35 (running) and restores 0.25 when it stops. */
    @Test
    void chaseBoostsSpeedAndStopRestoresIt() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 9);
        tick(4);
        assertEquals(0.35, golem.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertTrue(golem.isRunning());
        assertEquals("animation.redstone_golem.run", walkAnimation(golem));
        p[0].discard();
        tick(1);
        assertEquals(0.25, golem.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-9);
        assertFalse(golem.isRunning());
    }

    /** Summon through the goal selector on HARD: 4 cubes and 13 mines near the target, then a cooldown. */
    @Test
    void summonOnHardSpawnsCubesAndMines() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.HARD, p, 15);
        golem.setRangedCooldown(10000);
        int ticks = 0;
        while (!golem.isPerformingSummon() && ticks++ < 40) tick(1);
        assertTrue(triggered(golem, "attack_controller", "summon"));
        long cubes = 0;
        while (golem.isPerformingSummon() && ticks++ < 120) {
            tick(1);
            cubes = Math.max(cubes, count(RedstoneCubeEntity.class));
        }
        assertEquals(4, cubes);
        assertEquals(13, count(RedstoneMineEntity.class));
        level.entities().stream().filter(e -> e instanceof RedstoneMineEntity).forEach(m -> {
            double d = Math.hypot(m.getX() - p[0].getX(), m.getZ() - p[0].getZ());
            assertTrue(d > 1.7 && d < 10.8, "mine at " + d);
        });
        assertTrue(golem.getSummonCooldown() > 290);
        assertTrue(played(ModSounds.SUMMON.get()));
    }

    /** Summon kinds: on NORMAL each summon makes 4 cubes or mines, never both; on HARD both, from tick 30. */
    @Test
    void summonKindDependsOnDifficulty() {
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < 40 && kinds.size() < 2; i++) {
            ServerPlayer[] p = new ServerPlayer[1];
            RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(fighting(Difficulty.NORMAL, p, 12));
            goal.start();
            for (int t = 0; t < 55; t++) goal.tick();
            kinds.add(count(RedstoneCubeEntity.class) + "/" + count(RedstoneMineEntity.class));
        }
        assertEquals(Set.of("4/0", "0/13"), kinds);
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(fighting(Difficulty.HARD, p, 12));
        goal.start();
        for (int t = 0; t < 29; t++) goal.tick();
        assertEquals(0, count(RedstoneCubeEntity.class) + count(RedstoneMineEntity.class));
        goal.tick();
        assertEquals(4, count(RedstoneCubeEntity.class));
        assertEquals(1, count(RedstoneMineEntity.class));
        goal.tick();
        assertEquals(1, count(RedstoneMineEntity.class));
        goal.tick();
        assertEquals(2, count(RedstoneMineEntity.class));
    }

    /** Summon start: against a player only the 21st passing check starts it; past 18 blocks never. */
    @Test
    void summonWaitsTwentyChecksAndNeedsRange() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 10);
        RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(golem);
        assertFalse(goal.canUse());
        golem.hurt(level.damageSources().generic(), 1);
        for (int i = 0; i < 20; i++) assertFalse(goal.canUse());
        assertTrue(goal.canUse());
        p[0].moveTo(19, 1, 0, 0, 0);
        for (int i = 0; i < 25; i++) assertFalse(goal.canUse());
        golem.setTarget(spawn(EntityType.VILLAGER, 10, 5));
        assertTrue(goal.canUse());
    }

    /** Summon end: the flag clears at tick 55 with a 300-tick cooldown that blocks the next summon. */
    @Test
    void summonEndsAtTick55WithCooldown() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 10);
        golem.setTarget(spawn(EntityType.VILLAGER, 10, 5));
        golem.hurt(level.damageSources().generic(), 1);
        RedstoneGolemSummonGoal goal = new RedstoneGolemSummonGoal(golem);
        assertTrue(goal.canUse());
        goal.start();
        for (int t = 0; t < 54; t++) goal.tick();
        assertTrue(goal.canContinueToUse());
        goal.tick();
        assertFalse(goal.canContinueToUse());
        assertEquals(300, golem.getSummonCooldown());
        assertFalse(goal.canUse());
    }

    /** During a summon the golem does not wander and its idle controller plays summon2 while still. */
    @Test
    void summonHaltsWanderingAndPicksSummonAnimation() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        GolemWanderGoal wander = new GolemWanderGoal(golem, 0.7);
        assertTrue(wander.canUse());
        assertEquals("animation.redstone_golem.general2", walkAnimation(golem));
        golem.performSummon();
        assertFalse(wander.canUse());
        assertEquals("animation.redstone_golem.summon2", walkAnimation(golem));
        golem.setDeltaMovement(0.2, 0, 0);
        assertEquals("animation.redstone_golem.walk5", walkAnimation(golem));
    }

    /** Ranged throw through the goal selector: a riding illager is thrown at a player 14 blocks away. */
    @Test
    void throwsRiderAtDistantTarget() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 14);
        Vindicator rider = spawn(EntityType.VINDICATOR, 0, 1);
        assertTrue(rider.startRiding(golem, true));
        tick(7);
        assertFalse(rider.isPassenger());
        assertTrue(triggered(golem, "attack_controller", "ranged"));
        assertTrue(rider.getDeltaMovement().x > 0.2);
        assertTrue(played(SoundEvents.BREEZE_WIND_CHARGE_BURST));
        assertTrue(golem.getRangedCooldown() > 190);
    }

    /** Ranged choice: a nearby melee illager, else a new cube (never a crossbow rider); none under 10 blocks or on cooldown. */
    @Test
    void rangedPicksWhatToThrowAndWhen() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 9.9);
        assertFalse(new GolemRangedGoal(golem).canUse());
        assertEquals(0, count(RedstoneCubeEntity.class));
        p[0].moveTo(12, 1, 0, 0, 0);
        Pillager pillager = spawn(EntityType.PILLAGER, 0, 1);
        pillager.startRiding(golem, true);
        assertTrue(new GolemRangedGoal(golem).canUse());
        assertTrue(pillager.isPassenger());
        assertEquals(1, count(RedstoneCubeEntity.class));
        level.entities().stream().filter(e -> e instanceof RedstoneCubeEntity).toList().forEach(Entity::discard);
        Vindicator vindicator = spawn(EntityType.VINDICATOR, -4, 0);
        GolemRangedGoal goal = new GolemRangedGoal(golem);
        assertTrue(goal.canUse());
        goal.start();
        for (int t = 0; t < 7; t++) goal.tick();
        assertTrue(vindicator.getDeltaMovement().x > 0.2);
        assertEquals(0, count(RedstoneCubeEntity.class));
        assertEquals(200, golem.getRangedCooldown());
        assertFalse(new GolemRangedGoal(golem).canUse());
    }

    /** Shoulder riders: the ride goal seats two illagers at most, at ±0.45 turned by body yaw. */
    @Test
    void twoShoulderRidersAtTheShoulders() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        for (int i = 0; i < 3; i++) spawn(EntityType.VINDICATOR, 3, i - 1);
        new GolemShoulderRideGoal(golem).start();
        List<Entity> riders = golem.getPassengers();
        assertEquals(2, riders.size());
        assertFalse(spawn(EntityType.VINDICATOR, -3, 0).startRiding(golem, true));
        golem.yBodyRot = 0;
        Vec3 right = golem.getPassengerRidingPosition(riders.get(0)), left = golem.getPassengerRidingPosition(riders.get(1));
        assertEquals(0.45, right.x, 1e-6);
        assertEquals(0.15, right.z, 1e-6);
        assertEquals(-0.45, left.x, 1e-6);
        assertEquals(1 + golem.getBbHeight(), right.y, 1e-4);
        golem.yBodyRot = 90;
        right = golem.getPassengerRidingPosition(riders.get(0));
        assertEquals(-0.15, right.x, 1e-6);
        assertEquals(0.45, right.z, 1e-6);
        riders.get(0).stopRiding();
        assertFalse(spawn(EntityType.VILLAGER, 0, 3).startRiding(golem, true));
    }

    /** Damage rules: illagers ignored, projectiles absorbed while summoning or at half health, halving, immunities. */
    @Test
    void damageRules() {
        level(Difficulty.NORMAL);
        ServerPlayer player = player(10, 0);
        Entity boulder = EntityInit.REDSTONE_BOULDER.get().create(level);
        DamageSources sources = level.damageSources();
        DamageSource fire = new DamageSource(Holder.direct(new DamageType("inFire", Set.of(DamageTypeTags.IS_FIRE))), null, null);
        for (DamageSource immune : List.of(sources.explosion(null, null), fire, sources.fall(), sources.drown(), sources.inWall(),
                sources.mobAttack(spawn(EntityType.VINDICATOR, 5, 5)))) {
            RedstoneGolemEntity golem = golem(0, 0);
            assertFalse(golem.hurt(immune, 10));
            assertEquals(175, golem.getHealth(), 1e-4);
        }
        RedstoneGolemEntity golem = golem(0, 0);
        golem.setHealth(87.5F);
        assertTrue(golem.hurt(sources.thrown(boulder, player), 10));
        assertEquals(87.5, golem.getHealth(), 1e-4);
        golem = golem(0, 0);
        golem.setHealth(100);
        assertTrue(golem.hurt(sources.thrown(boulder, player), 10));
        assertEquals(90, golem.getHealth(), 1e-4);
        golem = golem(0, 0);
        golem.setPerformingSummon(true);
        assertTrue(golem.hurt(sources.thrown(boulder, player), 10));
        assertEquals(175, golem.getHealth(), 1e-4);
        golem.hurt(sources.mobAttack(player), 20);
        assertEquals(165, golem.getHealth(), 1e-4);
        golem = golem(0, 0);
        golem.hurt(sources.mobAttack(spawn(EntityType.IRON_GOLEM, 5, -5)), 20);
        assertEquals(165, golem.getHealth(), 1e-4);
        golem = golem(0, 0);
        golem.setPerformingSummon(true);
        golem.hurt(sources.mobAttack(spawn(EntityType.IRON_GOLEM, -5, -5)), 20);
        assertEquals(170, golem.getHealth(), 1e-4);
    }

    /** Death: die() clears the boss bar and music at once; the body is removed 60 ticks later. */
    @Test
    void deathClearsBarAndMusicThenRemovesAfter60Ticks() throws Exception {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        ServerPlayer player = player(10, 0);
        tick(1);
        ServerBossEvent bar = bossBar(golem);
        assertTrue(bar.getPlayers().contains(player));
        golem.hurt(level.damageSources().generic(), 500);
        assertTrue(bar.getPlayers().isEmpty());
        assertTrue(player.connection.sent.contains(new ClientboundStopSoundPacket(ModSounds.BOSS_MUSIC.getId(), SoundSource.MUSIC)));
        assertTrue(triggered(golem, "attack_controller", "death"));
        tick(59);
        assertFalse(golem.isRemoved());
        assertTrue(level.entities().contains(golem));
        tick(1);
        assertTrue(golem.isRemoved());
        assertFalse(level.entities().contains(golem));
    }

    /** Boss bar and music: a player within 30 blocks joins the bar and gets the music once; leaving ends both. */
    @Test
    void bossBarAndMusicWithin30Blocks() throws Exception {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        ServerPlayer player = player(20, 0);
        tick(5);
        assertTrue(bossBar(golem).getPlayers().contains(player));
        List<ClientboundSoundPacket> music = player.connection.sent.stream().filter(s -> s instanceof ClientboundSoundPacket)
                .map(s -> (ClientboundSoundPacket) s).toList();
        assertEquals(1, music.size());
        assertSame(ModSounds.BOSS_MUSIC.value(), music.get(0).sound().value());
        assertEquals(SoundSource.MUSIC, music.get(0).source());
        player.moveTo(28, 1, 28, 0, 0);
        assertTrue(golem.distanceTo(player) > 30);
        tick(1);
        assertFalse(bossBar(golem).getPlayers().contains(player));
        assertTrue(player.connection.sent.contains(new ClientboundStopSoundPacket(ModSounds.BOSS_MUSIC.getId(), SoundSource.MUSIC)));
    }

    /** Raid buffs: the omen level decides the waves that keep the golem; no raid keeps it. */
    @Test
    void raidOmenAndWaveRules() {
        level(Difficulty.NORMAL);
        Set<List<Integer>> kept = Set.of(List.of(3, 5), List.of(4, 3), List.of(4, 5), List.of(5, 3), List.of(5, 5), List.of(5, 7),
                List.of(6, 3), List.of(6, 4), List.of(6, 5), List.of(6, 6), List.of(7, 3), List.of(7, 4), List.of(7, 5), List.of(7, 6), List.of(7, 7));
        for (int omen = 0; omen <= 8; omen++)
            for (int wave = 1; wave <= 8; wave++) {
                RedstoneGolemEntity golem = golem(0, 0);
                Raid raid = new Raid();
                raid.setRaidOmenLevel(omen);
                golem.setCurrentRaid(raid);
                golem.applyRaidBuffs(level, wave, false);
                assertEquals(kept.contains(List.of(omen, wave)), !golem.isRemoved(), "omen " + omen + " wave " + wave);
            }
        RedstoneGolemEntity golem = golem(0, 0);
        golem.applyRaidBuffs(level, 1, false);
        assertFalse(golem.isRemoved());
    }

    /** Celebration: victory animation and sound, horizontal motion stopped, vertical kept. */
    @Test
    void celebrationFreezesAndPlaysVictory() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        golem.setDeltaMovement(0.3, -0.2, 0.3);
        golem.setCelebrating(true);
        assertTrue(triggered(golem, "attack_controller", "victory"));
        assertTrue(played(ModSounds.FIFTY.get()));
        assertEquals(new Vec3(0, -0.2, 0), golem.getDeltaMovement());
        golem.setCelebrating(false);
        assertEquals(1, golem.getAnimatableInstanceCache().triggered.size());
    }

    /** Leaves: walking into leaves breaks them with level event 2001. */
    @Test
    void breaksLeavesInItsWay() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        BlockPos leaves = new BlockPos(2, 1, 0);
        level.setBlockAndUpdate(leaves, Blocks.OAK_LEAVES.defaultBlockState());
        level.setBlockAndUpdate(leaves.above(), Blocks.OAK_LEAVES.defaultBlockState());
        int id = Block.getId(Blocks.OAK_LEAVES.defaultBlockState());
        golem.getNavigation().moveTo(8, 1, 0, 1.0);
        for (int i = 0; i < 10 && level.levelEvents.isEmpty(); i++) tick(1);
        assertTrue(level.getBlockState(leaves).isAir() && level.getBlockState(leaves.above()).isAir());
        assertTrue(level.levelEvents.contains(new Level.LevelEvent(2001, leaves, id)));
        assertFalse(level.getBlockState(new BlockPos(2, 0, 0)).isAir());
    }

    /** Client spark event: entity event 4 adds 25 redstone_spark particles. */
    @Test
    void sparkEventAddsParticlesOnClient() {
        ClientLevel client = new ClientLevel();
        RedstoneGolemEntity golem = EntityInit.REDSTONE_GOLEM.get().create(client);
        golem.handleEntityEvent((byte) 4);
        assertEquals(25, client.particles.stream().filter(pt -> pt.type() == ModParticles.REDSTONE_SPARK.get()).count());
        assertEquals(25, client.particles.size());
    }

    /** Look at target: with a player target the golem turns its head to the player. */
    @Test
    void headTurnsToTarget() {
        ServerPlayer[] p = new ServerPlayer[1];
        RedstoneGolemEntity golem = fighting(Difficulty.NORMAL, p, 8);
        tick(5);
        assertEquals(270, ((golem.yHeadRot % 360) + 360) % 360, 1);
    }

    /** Idle: a golem with no target standing still looks around now and then. */
    @Test
    void idleGolemLooksAround() {
        level(Difficulty.NORMAL);
        RedstoneGolemEntity golem = golem(0, 0);
        for (int i = 0; i < 2000 && golem.yHeadRot == 0; i++) tick(1);
        assertNotEquals(0, golem.yHeadRot);
        assertNull(golem.getTarget());
    }
}
