// Stand-in for Minecraft's MobSpawnSettings: spawn entries per mob category.
package net.minecraft.world.level.biome;

import java.util.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    private MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) { this.spawners = spawners; }

    /**
     * Returns a plain List here; the game returns a WeightedRandomList of these entries.
     */
    public List<SpawnerData> getMobs(MobCategory category) { return spawners.getOrDefault(category, List.of()); }

    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawners = new HashMap<>();

        public Builder addSpawn(MobCategory category, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public MobSpawnSettings build() { return new MobSpawnSettings(new HashMap<>(spawners)); }
    }

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount, maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type; this.weight = weight; this.minCount = minCount; this.maxCount = maxCount;
        }

        /**
         * Returns an int here, not the game's Weight.
         */
        public int getWeight() { return weight; }
    }
}
