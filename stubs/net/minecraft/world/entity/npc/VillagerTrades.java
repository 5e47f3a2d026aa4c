// Stand-in for Minecraft's VillagerTrades: each profession's trades by level (filled by the loader).
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.*;

public class VillagerTrades {
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> TRADES = new HashMap<>();

    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
