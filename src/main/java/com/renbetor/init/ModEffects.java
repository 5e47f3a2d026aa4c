/*
 * Registers one beneficial mob effect, redstone_buff, with colour 0x36EBAB. It adds a flat 2 to
 * attack damage and 10% to the final movement speed. register must be called with the mod event
 * bus before the holder can resolve.
 */
package com.renbetor.init;

import com.renbetor.Effect.RedstoneBuffEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "redstonegolem");

    public static final Holder<MobEffect> REDSTONE_BUFF = MOB_EFFECTS.register(
            "redstone_buff",
            () -> new RedstoneBuffEffect(MobEffectCategory.BENEFICIAL, 0x36EBAB)
                    .addAttributeModifier(
                            Attributes.ATTACK_DAMAGE,
                            ResourceLocation.fromNamespaceAndPath("redstonegolem", "redstone_buff_attack"),
                            2.0,
                            AttributeModifier.Operation.ADD_VALUE
                    )
                    .addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("redstonegolem", "redstone_buff_speed"),
                            0.1F,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
    );

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
