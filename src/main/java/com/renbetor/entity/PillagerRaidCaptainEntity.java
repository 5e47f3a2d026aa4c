package com.renbetor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.Level;

/**
 * A pillager under the mod's own entity type.
 */
public class PillagerRaidCaptainEntity extends Pillager {
    public PillagerRaidCaptainEntity(EntityType<? extends Pillager> type, Level level) {
        super(type, level);
    }
}
