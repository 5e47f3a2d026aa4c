// Stand-in for Minecraft's Pillager: an illager holding a crossbow (no ranged attack here).
package net.minecraft.world.entity.monster;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager {
    /**
     * Vanilla equips the crossbow at spawn, not in the constructor.
     */
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW)); }

    public static AttributeSupplier.Builder createAttributes() {
        return createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.35F).add(Attributes.MAX_HEALTH, 24).add(Attributes.ATTACK_DAMAGE, 5).add(Attributes.FOLLOW_RANGE, 32);
    }

    /**
     * Empty here; vanilla may enchant the crossbow.
     */
    public void applyRaidBuffs(ServerLevel level, int wave, boolean unused) {}
    public SoundEvent getCelebrateSound() { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.pillager.celebrate")); }
}
