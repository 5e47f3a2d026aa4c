// Stand-in for Minecraft's Villager: a villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    /**
     * Vanilla also sets follow range to 48.
     */
    public static AttributeSupplier.Builder createAttributes() { return createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5); }
}
