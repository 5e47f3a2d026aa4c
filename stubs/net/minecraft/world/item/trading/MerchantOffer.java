// Stand-in for Minecraft's MerchantOffer: the costs and result of a trade.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost costA;
    private final Optional<ItemCost> costB;
    private final ItemStack result;

    /**
     * Drops maxUses, xp and priceMultiplier, which vanilla stores.
     */
    public MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA; this.costB = costB; this.result = result;
    }

    public ItemCost getItemCostA() { return costA; }
    public Optional<ItemCost> getItemCostB() { return costB; }
    public ItemStack getResult() { return result; }
}
