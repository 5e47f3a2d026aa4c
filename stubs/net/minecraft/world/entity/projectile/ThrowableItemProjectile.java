// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile shown as its default item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected abstract Item getDefaultItem();

    public ItemStack getItem() { return new ItemStack(getDefaultItem()); }
}
