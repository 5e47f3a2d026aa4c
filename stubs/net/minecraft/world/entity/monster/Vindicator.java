// Stand-in for Minecraft's Vindicator: an axe illager that attacks in melee.
package net.minecraft.world.entity.monster;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Vindicator extends AbstractIllager {
    public Vindicator(EntityType<? extends Vindicator> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.35F).add(Attributes.FOLLOW_RANGE, 12).add(Attributes.MAX_HEALTH, 24).add(Attributes.ATTACK_DAMAGE, 5);
    }

    protected void registerGoals() { super.registerGoals(); goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false)); }
    /**
     * Vanilla may also enchant the axe in later waves; this stub only equips it.
     */
    public void applyRaidBuffs(ServerLevel level, int wave, boolean unused) { setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE)); }
    public SoundEvent getCelebrateSound() { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.vindicator.celebrate")); }
}
