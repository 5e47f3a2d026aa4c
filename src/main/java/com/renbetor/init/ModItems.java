/*
 * Registers the outpost key and the carriage key as plain items with default properties, in a
 * deferred item register under redstonegolem. The holders can be read only after that register has
 * been added to the mod event bus and registration has run.
 */
package com.renbetor.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The two keys are plain items; the merchant takes them as trade costs.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "redstonegolem");

    public static final DeferredHolder<Item, Item> OUTPOST_KEY = ITEMS.register("outpost_key",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> CARRIAGE_KEY = ITEMS.register("carriage_key",
            () -> new Item(new Item.Properties()));
}
