// Stand-in for Minecraft's Raid: the raid omen level, and the kinds of raiders with their spawns per wave.
package net.minecraft.world.entity.raid;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.*;

public class Raid {
    private int raidOmenLevel;

    public int getRaidOmenLevel() { return raidOmenLevel; }
    public void setRaidOmenLevel(int level) { raidOmenLevel = level; }

    // An enum in the game; a class here so NeoForge's enum extension can add constants through the constructor.
    public static final class RaiderType {
        private static final List<RaiderType> VALUES = new ArrayList<>();
        public static final RaiderType VINDICATOR = new RaiderType("VINDICATOR", () -> EntityType.VINDICATOR, new int[]{0, 0, 2, 0, 1, 4, 2, 5});
        public static final RaiderType PILLAGER = new RaiderType("PILLAGER", () -> EntityType.PILLAGER, new int[]{0, 4, 3, 3, 4, 4, 4, 2});
        private final Supplier<EntityType<? extends Raider>> entityType;
        private final int[] spawnsPerWave;

        private RaiderType(String name, Supplier<EntityType<? extends Raider>> entityType, int[] spawnsPerWave) {
            this.entityType = entityType; this.spawnsPerWave = spawnsPerWave;
            VALUES.add(this);
        }

        public static RaiderType[] values() { return VALUES.toArray(new RaiderType[0]); }
        public EntityType<? extends Raider> getEntityType() { return entityType.get(); }
        public int[] getSpawnsPerWave() { return spawnsPerWave; }
    }
}
