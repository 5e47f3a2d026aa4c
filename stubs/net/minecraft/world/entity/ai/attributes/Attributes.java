// Stand-in for Minecraft's Attributes: the vanilla attributes in use, registered at class init.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> ARMOR = reg("armor", 0, 0, 30), ATTACK_DAMAGE = reg("attack_damage", 2, 0, 2048),
        ATTACK_KNOCKBACK = reg("attack_knockback", 0, 0, 5), EXPLOSION_KNOCKBACK_RESISTANCE = reg("explosion_knockback_resistance", 0, 0, 1),
        FALL_DAMAGE_MULTIPLIER = reg("fall_damage_multiplier", 1, 0, 100), FOLLOW_RANGE = reg("follow_range", 32, 0, 2048),
        KNOCKBACK_RESISTANCE = reg("knockback_resistance", 0, 0, 1), MAX_HEALTH = reg("max_health", 20, 1, 1024),
        MOVEMENT_SPEED = reg("movement_speed", 0.7, 0, 1024), WATER_MOVEMENT_EFFICIENCY = reg("water_movement_efficiency", 0, 0, 1);

    private static Holder<Attribute> reg(String name, double def, double min, double max) {
        String id = "generic." + name;
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(id), new Attribute("attribute.name." + id, def, min, max));
    }
}
