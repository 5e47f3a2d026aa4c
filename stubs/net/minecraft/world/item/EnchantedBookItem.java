// Stand-in for Minecraft's EnchantedBookItem: makes a book stack holding one enchantment.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) { super(properties); }

    public static ItemStack createForEnchantment(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        stack.getEnchantments().put(instance.enchantment, instance.level);
        return stack;
    }
}
