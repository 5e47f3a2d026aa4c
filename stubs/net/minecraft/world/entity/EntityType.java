// Stand-in for Minecraft's EntityType: factory, category, size; registers the vanilla types in use.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = reg("player", (t, l) -> null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<Villager> VILLAGER = reg("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F);
    public static final EntityType<IronGolem> IRON_GOLEM = reg("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
    public static final EntityType<Vindicator> VINDICATOR = reg("vindicator", Vindicator::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Pillager> PILLAGER = reg("pillager", Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F);
    private final Builder<T> b;

    private EntityType(Builder<T> b) { this.b = b; }

    private static <T extends Entity> EntityType<T> reg(String id, EntityFactory<T> f, MobCategory c, float w, float h) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, Builder.of(f, c).sized(w, h).build(id));
    }

    /**
     * This always calls the factory, whereas Minecraft returns null when the type's required
     * feature flags are not enabled in the level.
     */
    public T create(Level level) { return b.factory.create(this, level); }
    public float getWidth() { return b.width; }
    public float getHeight() { return b.height; }
    public boolean fireImmune() { return b.fireImmune; }
    public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width, height;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        // Tracking and update settings only matter to networking: ignored.
        public Builder<T> setTrackingRange(int r) { return this; }
        public Builder<T> clientTrackingRange(int r) { return this; }
        public Builder<T> setUpdateInterval(int i) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean b) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(this); }
    }
}
