// Stand-in for Minecraft's DamageTypes: registers the vanilla damage types in use, with their tags.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class DamageTypes {
    /**
     * Tags are only those given here; Minecraft's tag files add more, such as drowning for drown.
     */
    public static final ResourceKey<DamageType> GENERIC = reg("generic"), IN_WALL = reg("in_wall"), DROWN = reg("drown"), FALL = reg("fall", DamageTypeTags.IS_FALL),
        MOB_ATTACK = reg("mob_attack"), EXPLOSION = reg("explosion", DamageTypeTags.IS_EXPLOSION), THROWN = reg("thrown", DamageTypeTags.IS_PROJECTILE);

    @SafeVarargs
    private static ResourceKey<DamageType> reg(String id, TagKey<DamageType>... tags) {
        ResourceLocation l = ResourceLocation.withDefaultNamespace(id);
        Registry.register(BuiltInRegistries.DAMAGE_TYPE, l, new DamageType(id, Set.of(tags)));
        return ResourceKey.create(Registries.DAMAGE_TYPE, l);
    }
}
