package com.renbetor.Manager;

import com.renbetor.init.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

/**
 * All state is static and shared by every boss and player, so it is keyed by the ServerPlayer
 * instance.
 */
public final class BossMusicManager {
    private BossMusicManager() {
    }

    // Radius (blocks). Change if desired.
    private static final double MUSIC_RADIUS = 30.0;
    /**
     * Squared radius lets the range check skip a square root; 30 blocks gives 900.
     */
    private static final double MUSIC_RADIUS_SQR = MUSIC_RADIUS * MUSIC_RADIUS;

    // Map from player -> set of bosses currently affecting them
    private static final Map<ServerPlayer, Set<Mob>> playersToActiveBosses = new HashMap<>();

    // Track which players currently have the music started
    private static final Set<ServerPlayer> playersWithMusic = new HashSet<>();

    /**
     * Create and return a ServerBossEvent for this mob.
     * This does NOT automatically register with the System bossevent listing; the caller should keep a reference to the returned ServerBossEvent.
     */
    public static ServerBossEvent createBossBar(Mob mob, String title) {
        Objects.requireNonNull(mob);
        Objects.requireNonNull(title);
        return new ServerBossEvent(Component.literal(title), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
    }

    /**
     * Call periodically (e.g. from boss tick) with the created boss event to update progress and player membership
     */
    public static void updateBoss(Mob mob, ServerBossEvent bossEvent) {
        // Only the server tracks bar membership and music, so client-side calls do nothing.
        if (mob.level().isClientSide) return;
        Objects.requireNonNull(mob);
        Objects.requireNonNull(bossEvent);

        // update progress
        float progress = mob.getHealth() / mob.getMaxHealth();
        bossEvent.setProgress(progress);

        double mx = mob.getX();
        double my = mob.getY();
        double mz = mob.getZ();

        // The box is only a coarse pre-filter whose corners reach past 30 blocks, so the exact
        // sphere test below decides.
        AABB searchBox = mob.getBoundingBox().inflate(MUSIC_RADIUS);
        List<ServerPlayer> nearby = mob.level().getEntitiesOfClass(ServerPlayer.class, searchBox);

        // compute which players are within radius
        Set<ServerPlayer> inRange = new HashSet<>();
        for (ServerPlayer sp : nearby) {
            double dx = sp.getX() - mx;
            double dy = sp.getY() - my;
            double dz = sp.getZ() - mz;
            if ((dx * dx + dy * dy + dz * dz) <= MUSIC_RADIUS_SQR) {
                inRange.add(sp);

                // add to bossbar if not present
                if (!bossEvent.getPlayers().contains(sp)) {
                    bossEvent.addPlayer(sp);
                }

                // track which bosses affect this player
                playersToActiveBosses.computeIfAbsent(sp, k -> new HashSet<>()).add(mob);

                // start music for the player if not already playing
                if (!playersWithMusic.contains(sp)) {
                    // Guarded by playersWithMusic, so the sound packet goes out once per entry
                    // into range, not every tick.
                    playBossMusic(sp);
                    playersWithMusic.add(sp);
                }
            }
        }

        // remove players that are no longer in range
        List<ServerPlayer> playersToRemove = new ArrayList<>();
        // Iterates over a copy because removePlayer changes the bar's player list.
        for (ServerPlayer sp : new ArrayList<>(bossEvent.getPlayers())) {
            if (!inRange.contains(sp)) playersToRemove.add(sp);
        }
        for (ServerPlayer sp : playersToRemove) {
            bossEvent.removePlayer(sp);

            // remove this boss from the player's active set and stop music if empty
            Set<Mob> actives = playersToActiveBosses.get(sp);
            if (actives != null) {
                actives.remove(mob);
                if (actives.isEmpty()) {
                    playersToActiveBosses.remove(sp);
                    stopBossMusic(sp);
                    playersWithMusic.remove(sp);
                }
            }
        }
    }

    /**
     * Call when boss is removed/dies to cleanup music/bossbar for players
     */
    public static void removeBoss(Mob mob) {
        Objects.requireNonNull(mob);
        // remove mob from any player's active set and stop music if it was the last active
        for (ServerPlayer sp : new HashSet<>(playersToActiveBosses.keySet())) {
            Set<Mob> actives = playersToActiveBosses.get(sp);
            if (actives != null) {
                actives.remove(mob);
                if (actives.isEmpty()) {
                    playersToActiveBosses.remove(sp);
                    stopBossMusic(sp);
                    playersWithMusic.remove(sp);
                }
            }
        }
    }

    /**
     * Plays at the player's position in the MUSIC category, so the client's music volume setting
     * also applies.
     */
    private static void playBossMusic(ServerPlayer player) {
        Holder<SoundEvent> holder = Holder.direct(ModSounds.BOSS_MUSIC.value());

        if (holder == null) {
            return;
        }
        // Use the holder-based ClientboundSoundPacket constructor
        player.connection.send(new ClientboundSoundPacket(
                holder,
                SoundSource.MUSIC,
                player.getX(), player.getY(), player.getZ(),
                0.1f,  // volume
                1.0f,  // pitch
                0L
        ));
    }

    /**
     * Stops only this sound id within MUSIC, so other sounds the player hears keep playing.
     */
    private static void stopBossMusic(ServerPlayer player) {
        var id = ModSounds.BOSS_MUSIC.getId();
        if (id == null) return;
        // Stop sounds for the music category and the registered sound id
        player.connection.send(new ClientboundStopSoundPacket(
                id,
                SoundSource.MUSIC
        ));
    }
}
