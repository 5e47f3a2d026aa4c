// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered at class init.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the five sounds in use are registered here.
 */
public class SoundEvents {
    public static final SoundEvent SAND_BREAK = register("block.sand.break"),
        SLIME_BLOCK_BREAK = register("block.slime_block.break"),
        GENERIC_EXPLODE = register("entity.generic.explode"),
        WIND_CHARGE_BURST = register("entity.wind_charge.wind_burst"),
        BREEZE_WIND_CHARGE_BURST = register("entity.breeze_wind_charge.wind_burst");

    private static SoundEvent register(String id) {
        ResourceLocation l = ResourceLocation.withDefaultNamespace(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, l, SoundEvent.createVariableRangeEvent(l));
    }
}
