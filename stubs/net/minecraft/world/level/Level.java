// Stand-in for Minecraft's Level: blocks in a map (air unless set), an entity list, and recorded sounds, particles and events.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {}
    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}
    public record LevelEvent(int type, BlockPos pos, int data) {}

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }
    public List<Entity> entities() { return entities; }
    public Difficulty getDifficulty() { return difficulty; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty); }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return damageSources; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }

    public void tick() {
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        List<Entity> gone = entities.stream().filter(Entity::isRemoved).toList();
        entities.removeAll(gone);
        gone.forEach(Entity::onRemovedFromLevel);
    }

    public boolean addFreshEntity(Entity entity) { return !entities.contains(entity) && entities.add(entity); }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntities(except, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    /**
     * The drop and breaker arguments are ignored, so nothing drops and no break effect is
     * recorded; Minecraft can drop the block's loot and fires a break level event.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        return !getBlockState(pos).isAir() && setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        // The height range is fixed at -64 to 319 rather than read from the dimension, and a
        // column with no matching block gives y = -64.
        int y = 319;
        while (y >= -64 && !type.isOpaque().test(getBlockState(new BlockPos(pos.getX(), y, pos.getZ())))) y--;
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    public void levelEvent(int type, BlockPos pos, int data) { levelEvents.add(new LevelEvent(type, pos, data)); }

    /**
     * The player and source are ignored and every sound is recorded; a Minecraft server leaves the
     * given player out when sending the sound.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    // Only a client level shows particles; see ClientLevel.
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    /**
     * This does nothing here, while a Minecraft server level sends the event to the clients
     * tracking the entity.
     */
    public void broadcastEntityEvent(Entity entity, byte id) {}
}
