// Stand-in for Minecraft's AttributeInstance: base value plus modifiers, clamped by the attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

    /**
     * This stub has only transient modifiers; Minecraft also has permanent ones that are saved
     * with the entity.
     */
    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.id(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    // (base + sum ADD_VALUE) x (1 + sum ADD_MULTIPLIED_BASE) x product(1 + ADD_MULTIPLIED_TOTAL), then clamped.
    public double getValue() {
        double b = baseValue, r;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == ADD_VALUE) b += m.amount();
        r = b;
        for (AttributeModifier m : modifiers.values()) r = m.operation() == ADD_MULTIPLIED_BASE ? r + b * m.amount() : r;
        for (AttributeModifier m : modifiers.values()) r = m.operation() == ADD_MULTIPLIED_TOTAL ? r * (1 + m.amount()) : r;
        return attribute.value().sanitizeValue(r);
    }
}
