/*
 * Adds fixed trades to the merchant villager profession when the villager trades event fires. Each
 * profession level from 1 (novice) to 5 (master) gets two listings. Every listing is a lambda that
 * is run when the villager is given offers, so item holders and registry lookups are resolved at
 * that point rather than when the event fires. Costs mix ominous bottles, emeralds and the mod's
 * outpost and carriage keys.
 */
package com.renbetor.villager;

import com.renbetor.init.ModItems;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class ModVillagerTrades {

    /**
     * Static, so it is found when the class itself is registered with the event bus.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        // The event fires for every profession, so all other professions are left untouched.
        if (event.getType() == ModVillagers.MERCHANT.get()) {
            // The map is keyed by level 1 to 5, and each value is the list of listings for that
            // level.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Novice Trades
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 1),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    new ItemStack(Items.RAW_IRON, 16), 99999, 4, 0.05f));

            // Arguments are first cost, optional second cost, result, max uses, villager XP and
            // price multiplier. Here 3 bottles plus 1 emerald buy 2 diamonds, with 99999 uses, 4
            // XP and a 0.05 multiplier.
            trades.get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 3),
                    Optional.of(new ItemCost(Items.EMERALD, 1)),
                    new ItemStack(Items.DIAMOND, 2), 99999, 4, 0.05f));

            // From level 2 onward each trade gives the villager 12 XP instead of 4.
            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 6),
                    Optional.of(new ItemCost(Items.EMERALD, 3)),
                    new ItemStack(Items.RAW_GOLD, 16), 99999, 12, 0.05f));

            // An empty second cost makes this a single-cost trade: 5 emeralds for 5 sponges.
            trades.get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    Optional.empty(),
                    new ItemStack(Items.SPONGE, 5), 99999, 12, 0.05f));

            // Journeyman Trades
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 7),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    new ItemStack(Items.PRISMARINE_SHARD, 32), 99999, 12, 0.05f));
                
            // Building an ItemStack from an item alone gives a count of 1.
            trades.get(3).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 10),
                    Optional.of(new ItemCost(Items.EMERALD, 10)),
                    new ItemStack(Items.WILD_ARMOR_TRIM_SMITHING_TEMPLATE), 99999, 12, 0.05f));

            // Expert Trades
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(ModItems.OUTPOST_KEY.get(), 1),
                    Optional.of(new ItemCost(ModItems.CARRIAGE_KEY.get(), 1)),
                    new ItemStack(Items.SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE), 99999, 12, 0.05f));

            // The enchantment is looked up through the trader's registry access each time an offer
            // is made; getOrThrow throws if Efficiency is absent. The result is a level 5 book.
            trades.get(4).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(ModItems.CARRIAGE_KEY.get(), 1),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    EnchantedBookItem.createForEnchantment(new EnchantmentInstance(trader.registryAccess()
                            .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.EFFICIENCY), 5)), 99999, 12, 0.05f));

            // Master Trades
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(ModItems.OUTPOST_KEY.get(), 1),
                    Optional.of(new ItemCost(Items.OMINOUS_BOTTLE, 10)),
                    EnchantedBookItem.createForEnchantment(new EnchantmentInstance(trader.registryAccess()
                            .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.MENDING), 1)), 99999, 12, 0.05f));

            // Two outpost keys plus 5 bottles buy one enchanted golden apple.
            trades.get(5).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(ModItems.OUTPOST_KEY.get(), 2),
                    Optional.of(new ItemCost(Items.OMINOUS_BOTTLE, 5)),
                    new ItemStack(Items.ENCHANTED_GOLDEN_APPLE), 99999, 12, 0.05f));
        }
    }
}
