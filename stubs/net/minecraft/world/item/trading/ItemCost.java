// Stand-in for Minecraft's ItemCost: an item and how many a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {}
