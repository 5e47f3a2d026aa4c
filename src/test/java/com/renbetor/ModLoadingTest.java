/*
 * Checks, on a level rebuilt before each test, that loading the mod leaves its registries, golem
 * raid type, merchant trades, buff effect, biome spawn and error paths as expected. Each test
 * spawns entities through ModTest's helpers and compares the results with fixed expected values.
 * merchantTrades turns every offer into a short string with offer and cost, which strip namespaces
 * so the expected strings read as plain paths. Each listing is asked for its offer with a new
 * random source, so the fixed expected strings hold only if these listings do not vary with the
 * random draws.
 */
package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.renbetor.entity.*;
import com.renbetor.entity.ai.goal.FollowOwnerGolemGoal;
import com.renbetor.init.*;
import com.renbetor.villager.ModVillagerTrades;
import com.renbetor.villager.ModVillagers;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.world.*;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.*;

class ModLoadingTest extends ModTest {
    @BeforeEach
    void setUp() {
        // NORMAL difficulty for every test; each call builds a new level, so entities spawned in
        // one test never carry into the next.
        level(Difficulty.NORMAL);
    }

    /** Loading: every holder resolves, setup adds the golem raider type, the living entities have attributes. */
    @Test
    void loadingRegistersEverything() throws Exception {
        // Resolves every deferred entry of each register and names the failing id in the message;
        // two different ModParticles classes are checked, the init one and the one in the particle
        // package.
        for (var reg : List.of(EntityInit.ENTITIES, ModItems.ITEMS, ModBlocks.BLOCKS, ModBlocks.BLOCK_ITEMS, ModEffects.MOB_EFFECTS,
                ModParticles.PARTICLE_TYPES, com.renbetor.particle.ModParticles.PARTICLE_TYPES, ModVillagers.POI_TYPES, ModVillagers.VILLAGER_PROFESSIONS))
            for (DeferredHolder<?, ?> h : reg.getEntries()) assertNotNull(h.get(), h.getId()::toString);
        // ModSounds is read by reflection rather than through a register: each public field whose
        // declared type is exactly DeferredHolder is read as a static field and resolved, so a
        // field declared as a subtype would be skipped.
        for (Field f : ModSounds.class.getFields()) if (f.getType() == DeferredHolder.class) assertNotNull(((DeferredHolder<?, ?>) f.get(null)).get());
        Raid.RaiderType type = EnumExtensions.REDSTONE_GOLEM_RAIDER_TYPE.getValue();
        // Membership in RaiderType.values() shows the enum extension was applied while loading.
        assertTrue(List.of(Raid.RaiderType.values()).contains(type));
        assertSame(EntityInit.REDSTONE_GOLEM.get(), type.getEntityType());
        // One golem for each of the first seven entries and two for the last.
        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 1, 1, 2}, type.getSpawnsPerWave());
        // The expected 175 and 10 come from the attribute sets; the two captains are only spawned,
        // at separate spots, which checks that they can be created and added to the level.
        assertEquals(175, spawn(EntityInit.REDSTONE_GOLEM.get(), 0, 0).getMaxHealth());
        assertEquals(10, spawn(EntityInit.REDSTONE_CUBE.get(), 5, 0).getMaxHealth());
        spawn(EntityInit.VINDICATOR_CAPTAIN.get(), 0, 5);
        spawn(EntityInit.PILLAGER_CAPTAIN.get(), 5, 5);
    }

    /** The merchant's trades: two offers per level from VillagerTrades (not ModVillagerTrades), with their books; ModVillagerTrades' books too. */
    @Test
    void merchantTrades() {
        // The merchant profession's listings in the vanilla VillagerTrades table, keyed by level 1
        // to 5; a level with no list would make trades.get return null and fail the loop.
        var trades = VillagerTrades.TRADES.get(ModVillagers.MERCHANT.value());
        // A plain villager only serves as the trader argument to getOffer.
        var trader = spawn(EntityType.VILLAGER, 0, 0);
        List<String> offers = new ArrayList<>();
        for (int lvl = 1; lvl <= 5; lvl++)
            for (VillagerTrades.ItemListing l : trades.get(lvl)) offers.add(lvl + ":" + offer(l.getOffer(trader, RandomSource.create())));
        // Two listings per level in registration order, so any reordering or extra listing fails
        // the comparison.
        assertEquals(List.of("1:1 ominous_bottle+5 emerald>16 raw_iron", "1:3 ominous_bottle+5 emerald>2 diamond",
                "2:6 ominous_bottle+3 emerald>16 raw_gold", "2:10 ominous_bottle+10 emerald>5 sponge",
                "3:7 ominous_bottle+5 emerald>32 prismarine_shard", "3:10 ominous_bottle+10 emerald>1 wild_armor_trim_smithing_template",
                "4:1 outpost_key+1 carriage_key>1 silence_armor_trim_smithing_template", "4:1 carriage_key+5 emerald>1 enchanted_book efficiency=5",
                "5:1 outpost_key+10 emerald>1 enchanted_book mending=1", "5:2 outpost_key+30 ominous_bottle>1 enchanted_golden_apple"), offers);
        // A fresh map with an empty list for each level 1 to 5 serves as the event's trade table,
        // so only what addCustomTrades adds is seen.
        var own = new Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>>();
        for (int lvl = 1; lvl <= 5; lvl++) own.put(lvl, new ArrayList<>());
        ModVillagerTrades.addCustomTrades(new VillagerTradesEvent(own, ModVillagers.MERCHANT.value()));
        // Index 1 at level 4 assumes addCustomTrades adds at least two level-4 listings; fewer
        // would make get throw.
        assertEquals("1 carriage_key+5 emerald>1 enchanted_book efficiency=5", offer(own.get(4).get(1).getOffer(trader, RandomSource.create())));
        // This mending book costs 10 ominous_bottle, not the 10 emerald of the VillagerTrades
        // entry checked above, so the two sources hold different listings.
        assertEquals("1 outpost_key+10 ominous_bottle>1 enchanted_book mending=1", offer(own.get(5).get(0).getOffer(trader, RandomSource.create())));
    }

    /**
     * Builds 'costA+costB>result' plus ' key=level' for each enchantment, with '-' when there is
     * no second cost. The final replaceAll removes every run of lowercase letters followed by a
     * colon, so 'minecraft:mending' becomes 'mending'; it applies to the whole string, not only to
     * ids.
     */
    private static String offer(MerchantOffer o) {
        return (cost(o.getItemCostA()) + "+" + o.getItemCostB().map(ModLoadingTest::cost).orElse("-") + ">" + o.getResult() + o.getResult()
                .getEnchantments().entrySet().stream().map(e -> " " + BuiltInRegistries.ENCHANTMENT.getKey(e.getKey().value()) + "=" + e.getValue())
                .collect(Collectors.joining())).replaceAll("[a-z]+:", "");
    }

    /**
     * Count, a space, then the item's string form; offer strips its namespace afterwards, giving
     * e.g. '5 emerald'.
     */
    private static String cost(ItemCost c) {
        return c.count() + " " + c.item();
    }

    /** The redstone buff's attribute modifiers while the effect lasts, removed when it ends. */
    @Test
    void redstoneBuffModifiers() {
        RedstoneGolemEntity golem = spawn(EntityInit.REDSTONE_GOLEM.get(), 0, 0);
        // Zeroing the base makes the buffed value depend only on the effect's modifier, which the
        // check below expects to give exactly 1.
        golem.getAttribute(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE).setBaseValue(0);
        var attrs = List.of(Attributes.ARMOR, Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, Attributes.FALL_DAMAGE_MULTIPLIER, Attributes.MOVEMENT_SPEED,
                Attributes.ATTACK_DAMAGE);
        // Values before the effect, in the order of attrs; used both to build the expected buffed
        // values and to check that everything is restored.
        double[] base = attrs.stream().mapToDouble(golem::getAttributeValue).toArray();
        // Duration 3 ticks, so the tick(5) below outlives the effect.
        golem.addEffect(new MobEffectInstance(ModEffects.REDSTONE_BUFF, 3));
        double[] buffed = attrs.stream().mapToDouble(golem::getAttributeValue).toArray();
        // The chained +2 attack damage replaces the constructor's x1.5 for that attribute, one modifier each.
        assertArrayEquals(new double[]{base[0] + 7, 1, 0, base[3] * 1.1, base[4] + 2}, buffed, 1e-6);
        tick(5);
        assertFalse(golem.hasEffect(ModEffects.REDSTONE_BUFF));
        // Every value must match its value before the buff, so each modifier has to be taken off
        // when the effect ends, not only the effect itself.
        assertArrayEquals(base, attrs.stream().mapToDouble(golem::getAttributeValue).toArray(), 1e-6);
    }

    /** The biome modifier adds the golem's monster spawn once, in the ADD phase only. */
    @Test
    void biomeModifierAddsGolemSpawn() {
        Biome plains = BuiltInRegistries.BIOME.get(ResourceLocation.withDefaultNamespace("plains"));
        // The plains MONSTER list must hold exactly one golem entry, with weight 10 and groups of
        // 1 to 2.
        assertEquals(List.of(List.of(10, 1, 2)), plains.getMobSettings().getMobs(MobCategory.MONSTER).stream()
                .filter(d -> d.type == EntityInit.REDSTONE_GOLEM.get()).map(d -> List.of(d.getWeight(), d.minCount, d.maxCount)).toList());
        // Each phase runs the modifier on a new builder, so entries from one phase never count in
        // the next; only ADD may add its one MONSTER spawn, and every other phase must add none.
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            var builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
            new RedstoneGolemBiomeModifier().modify(BuiltInRegistries.BIOME.wrapAsHolder(plains), phase, builder);
            assertEquals(phase == BiomeModifier.Phase.ADD ? 1 : 0, builder.build().mobSpawnSettings().getMobs(MobCategory.MONSTER).size(), phase::name);
        }
    }

    /** Rules and error paths: sound indices out of range, a cube with no owner, a golem outside a raid. */
    @Test
    void rulesAndErrorPaths() {
        // Walk sounds are numbered 1 to 6 and novelty sounds only 1; 0, 7 and 2 are out of range
        // and must throw, while the bounds map to WALK1, WALK6 and roar.
        assertThrows(IndexOutOfBoundsException.class, () -> ModSounds.getWalk(0));
        assertThrows(IndexOutOfBoundsException.class, () -> ModSounds.getWalk(7));
        assertThrows(IndexOutOfBoundsException.class, () -> ModSounds.getnovelty(2));
        assertSame(ModSounds.WALK1.value(), ModSounds.getWalk(1));
        assertSame(ModSounds.WALK6.value(), ModSounds.getWalk(6));
        assertSame(ModSounds.roar.value(), ModSounds.getnovelty(1));
        RedstoneCubeEntity cube = spawn(EntityInit.REDSTONE_CUBE.get(), 0, 0);
        cube.isSpawning = false;
        assertNull(cube.getOwnerGolem());
        // With no owner golem set, the follow goal must refuse to start.
        assertFalse(new FollowOwnerGolemGoal(cube, 1.2, 5, 2).canUse());
        CompoundTag tag = new CompoundTag();
        // Saving an ownerless cube must leave the OwnerGolem key out entirely.
        cube.addAdditionalSaveData(tag);
        assertFalse(tag.contains("OwnerGolem"));
        RedstoneGolemEntity golem = spawn(EntityInit.REDSTONE_GOLEM.get(), 10, 10);
        // Raid buffs for wave 5 on a golem that belongs to no raid; after a tick the golem must
        // still be in the level, so the call neither removes it nor throws.
        golem.applyRaidBuffs(level, 5, false);
        tick(1);
        assertTrue(level.entities().contains(golem));
    }
}
