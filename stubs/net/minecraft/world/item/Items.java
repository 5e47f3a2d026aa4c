// Stand-in for Minecraft's Items: the vanilla items in use, registered at class init.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * AIR and SPONGE are plain items here, not the game's block items, and all items keep default
     * properties.
     */
    public static final Item AIR = item("air"),
        OMINOUS_BOTTLE = item("ominous_bottle"),
        EMERALD = item("emerald"),
        RAW_IRON = item("raw_iron"),
        DIAMOND = item("diamond"),
        RAW_GOLD = item("raw_gold"),
        SPONGE = item("sponge"),
        PRISMARINE_SHARD = item("prismarine_shard"),
        WILD_ARMOR_TRIM_SMITHING_TEMPLATE = item("wild_armor_trim_smithing_template"),
        SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE = item("silence_armor_trim_smithing_template"),
        ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties())),
        ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple"),
        REDSTONE_BLOCK = register("redstone_block", new BlockItem(Blocks.REDSTONE_BLOCK, new Item.Properties())),
        CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties())),
        IRON_AXE = item("iron_axe");

    private static Item item(String id) { return register(id, new Item(new Item.Properties())); }

    private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
}
