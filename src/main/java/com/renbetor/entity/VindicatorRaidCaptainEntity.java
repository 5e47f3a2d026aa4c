package com.renbetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.level.Level;

/**
 * A vindicator under the mod's own entity type.
 */
public class VindicatorRaidCaptainEntity extends Vindicator {
    public VindicatorRaidCaptainEntity(EntityType<? extends Vindicator> type, Level level) {
        super(type, level);
    }
}
