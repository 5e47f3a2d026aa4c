/*
 * Adds the merchant villager's offers for levels 1 through 5 when the game fires the villager
 * trades event. The handler ignores every profession except ModVillagers.MERCHANT and appends
 * listings to each level's list in the event's trade map. Each listing is a lambda that the game
 * calls when it builds an offer for a villager, so item suppliers and enchantment lookups run
 * then, not when this handler runs. Every offer takes a first cost plus a second cost, allows
 * 99999 uses and uses a 0.05 price multiplier. Experience per trade runs from 4 at level 1 to 16
 * at the top levels.
 */
package com.renbetor.villager;

import com.renbetor.init.ModItems;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class VillagerTrades {
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        // Compared by identity against the registered profession's value; for any other
        // profession, the event passes through unchanged.
        if (event.getType() == ModVillagers.MERCHANT.value()) {
            // Access the trades map by level
            var trades = event.getTrades();

            // Add trades at different levels
            trades.get(1).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 1),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    new ItemStack(Items.RAW_IRON, 16),
                    99999,
                    4,
                    0.05f
            ));
            // Arguments run first cost, optional second cost, result, max uses, villager
            // experience per trade, price multiplier; here 3 bottles plus 5 emeralds buy 2
            // diamonds.
            trades.get(1).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 3),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    new ItemStack(Items.DIAMOND, 2),
                    99999,
                    4,
                    0.05f
            ));
            // Level 2 listings raise experience per trade to 8.
            trades.get(2).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 6),
                    Optional.of(new ItemCost(Items.EMERALD, 3)),
                    new ItemStack(Items.RAW_GOLD, 16),
                    99999,
                    8,
                    0.05f
            ));
            trades.get(2).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 10),
                    Optional.of(new ItemCost(Items.EMERALD, 10)),
                    new ItemStack(Items.SPONGE, 5),
                    99999,
                    8,
                    0.05f
            ));
            // Level 3 listings raise experience per trade to 12.
            trades.get(3).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 7),
                    Optional.of(new ItemCost(Items.EMERALD, 5)),
                    new ItemStack(Items.PRISMARINE_SHARD, 32),
                    99999,
                    12,
                    0.05f
            ));
            trades.get(3).add((trader, random) -> new MerchantOffer(
                    new ItemCost(Items.OMINOUS_BOTTLE, 10),
                    Optional.of(new ItemCost(Items.EMERALD, 10)),
                    new ItemStack(Items.WILD_ARMOR_TRIM_SMITHING_TEMPLATE),
                    99999,
                    12,
                    0.05f
            ));
            // Both costs are mod items, read with get() inside the lambda so the registered items
            // are resolved when the offer is built; one outpost key plus one carriage key buy a
            // silence armor trim template for 14 experience.
            trades.get(4).add((trader, random) -> new MerchantOffer(
                    new ItemCost(ModItems.OUTPOST_KEY.get(), 1),
                    Optional.of(new ItemCost(ModItems.CARRIAGE_KEY.get(), 1)),
                    new ItemStack(Items.SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE),
                    99999,
                    14,
                    0.05f
            ));

            // Enchantments live in a data-driven registry, so the holder is looked up through the
            // trader's registry access each time an offer is built. getOrThrow throws if the
            // enchantment is missing from the loaded registry, and then no offer is created. The
            // book stores Efficiency at level 5.
            trades.get(4).add((trader, random) -> {
                Holder<Enchantment> efficiency = trader.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.EFFICIENCY);
                ItemStack enchantedBook = EnchantedBookItem.createForEnchantment(new EnchantmentInstance(efficiency, 5));
                return new MerchantOffer(
                        new ItemCost(ModItems.CARRIAGE_KEY.get(), 1),
                        Optional.of(new ItemCost(Items.EMERALD, 5)),
                        enchantedBook,
                        99999,
                        16,
                        0.05f
                );
            });

            // Same lookup as the Efficiency listing, but it stores Mending at level 1 and costs
            // one outpost key plus 10 emeralds.
            trades.get(5).add((trader, random) -> {
                Holder<Enchantment> mending = trader.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.MENDING);
                ItemStack enchantedBook = EnchantedBookItem.createForEnchantment(new EnchantmentInstance(mending, 1));
                return new MerchantOffer(
                        new ItemCost(ModItems.OUTPOST_KEY.get(), 1),
                        Optional.of(new ItemCost(Items.EMERALD, 10)),
                        enchantedBook,
                        99999,
                        16,
                        0.05f
                );
            });

            // The costliest listing: two outpost keys plus 30 ominous bottles for an enchanted
            // golden apple. Like the other level 5 listing, it is offered only once the villager
            // reaches its highest level.
            trades.get(5).add((trader, random) -> new MerchantOffer(
                    new ItemCost(ModItems.OUTPOST_KEY.get(), 2),
                    Optional.of(new ItemCost(Items.OMINOUS_BOTTLE, 30)),
                    new ItemStack(Items.ENCHANTED_GOLDEN_APPLE),
                    99999,
                    16,
                    0.05f
            ));
        }
    }
}
