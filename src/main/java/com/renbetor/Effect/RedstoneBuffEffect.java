/*
 * Defines a beneficial mob effect whose only work is registering attribute modifiers in its
 * constructor. The base MobEffect class applies these modifiers to an entity while the effect is
 * active and takes them off when it ends.
 */
package com.renbetor.Effect;

import java.util.Objects;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

//custom effect that applies attribute buffs
public class RedstoneBuffEffect extends MobEffect {

    private final Random random = new Random();

    public RedstoneBuffEffect (MobEffectCategory mobEffectCategory, int color) {
        super(MobEffectCategory.BENEFICIAL, 0xFF0000);

        // ADD_MULTIPLIED_BASE adds the amount times the base value, so a base attack damage of 10
        // gains 15 and reaches 25. Because tryParse returns null for a malformed id,
        // requireNonNull makes a bad id fail when the effect is built.
        addAttributeModifier(Attributes.ATTACK_DAMAGE, Objects.requireNonNull(ResourceLocation.tryParse("redstonegolem:attack_damage_buff")), 1.5f, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        addAttributeModifier(Attributes.ARMOR, Objects.requireNonNull(ResourceLocation.tryParse("redstonegolem:armor_buff")), 7, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, Objects.requireNonNull(ResourceLocation.tryParse("redstonegolem:explosion_buff")), 1, AttributeModifier.Operation.ADD_VALUE);
        addAttributeModifier(Attributes.FALL_DAMAGE_MULTIPLIER, Objects.requireNonNull(ResourceLocation.tryParse("redstonegolem:explosion_buff")), -5, AttributeModifier.Operation.ADD_VALUE);

    }

}
