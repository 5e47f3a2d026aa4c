/*
 * Declares the merchant table block and its block item in two deferred registers under the
 * redstonegolem namespace. The holders resolve only after both registers have been registered on
 * the mod event bus.
 */
package com.renbetor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The merchant table is a plain block: the job site of the MERCHANT villager profession.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "redstonegolem");
    /**
     * Block items are kept in their own item register, separate from ModItems.ITEMS, and this
     * register must be registered on the bus as well.
     */
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(Registries.ITEM, "redstonegolem");

    /**
     * Default properties only, with no hardness, sound or other behaviour set here.
     */
    public static final DeferredHolder<Block, Block> MERCHANT_TABLE = BLOCKS.register("merchant_table",
            () -> new Block(BlockBehaviour.Properties.of()));

    /**
     * MERCHANT_TABLE.get() runs inside the supplier, which the registry calls only after blocks
     * have been registered, so the block exists when the item is built.
     */
    public static final DeferredHolder<Item, BlockItem> MERCHANT_TABLE_ITEM = BLOCK_ITEMS.register("merchant_table",
            () -> new BlockItem(MERCHANT_TABLE.get(), new Item.Properties()));
}
