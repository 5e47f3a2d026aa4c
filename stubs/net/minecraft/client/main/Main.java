// Stand-in for the game's launcher: loads the mod through the stand-in loader and runs one fight.
package net.minecraft.client.main;

import com.renbetor.entity.RedstoneGolemEntity;
import com.renbetor.init.EntityInit;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        StandInLoader.start();
        ServerLevel level = new ServerLevel();
        level.setDifficulty(Difficulty.HARD);
        for (int x = -40; x <= 40; x++)
            for (int z = -40; z <= 40; z++) level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());

        RedstoneGolemEntity golem = EntityInit.REDSTONE_GOLEM.get().create(level);
        golem.moveTo(0.5, 1, 0.5, 0, 0);
        golem.finalizeSpawn(level, level.getCurrentDifficultyAt(golem.blockPosition()), MobSpawnType.NATURAL, null);
        level.addFreshEntity(golem);
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(12.5, 1, 0.5, 0, 0);
        level.addFreshEntity(player);
        System.out.println("golem spawned, deepslate variant: " + golem.isDeepslateVariant());

        Field bar = RedstoneGolemEntity.class.getDeclaredField("bossBar");
        bar.setAccessible(true);
        Set<Entity> seen = new HashSet<>(level.entities());
        Object target = null;
        String barPlayers = "[]";
        int packets = 0, anims = 0;
        float health = player.getHealth();
        // Unlike the game's launcher, which opens the client, this runs 600 server ticks and
        // prints only what changed: the golem's target, boss bar players, sound packets, triggered
        // animations, new entities and player health. packets and anims count the list entries
        // already printed; packets returns to 0 on respawn because the new player's connection has
        // its own list.
        for (int tick = 1; tick <= 600; tick++) {
            level.tick();
            String t = "[tick " + tick + "] ";
            if (golem.getTarget() != target) System.out.println(t + "golem target: " + name(target = golem.getTarget()));
            ServerBossEvent event = (ServerBossEvent) bar.get(golem);
            String players = event == null ? "(bar removed)" : event.getPlayers().stream().map(Main::name).toList().toString();
            if (!players.equals(barPlayers)) System.out.println(t + "boss bar players: " + (barPlayers = players));
            for (; packets < player.connection.sent.size(); packets++) {
                Object p = player.connection.sent.get(packets);
                if (p instanceof ClientboundSoundPacket s) System.out.println(t + "music starts for the player: " + s.sound().value().getLocation() + " in " + s.source());
                if (p instanceof ClientboundStopSoundPacket s) System.out.println(t + "music stops for the player: " + s.name());
            }
            for (; anims < golem.getAnimatableInstanceCache().triggered.size(); anims++)
                System.out.println(t + "golem animation: " + golem.getAnimatableInstanceCache().triggered.get(anims));
            for (Entity e : level.entities())
                if (seen.add(e)) System.out.printf("%ssummoned %s at %.1f %.1f %.1f%n", t, name(e), e.getX(), e.getY(), e.getZ());
            if (player.getHealth() != health) System.out.println(t + "player health: " + (health = player.getHealth()));
            if (!player.isAlive()) {
                // As in the game, a dead player respawns at the spawn point.
                player = new ServerPlayer(level);
                player.moveTo(12.5, 1, 0.5, 0, 0);
                level.addFreshEntity(player);
                seen.add(player);
                packets = 0;
                health = player.getHealth();
                System.out.println(t + "the player died and respawns as " + name(player));
            }
        }
        System.out.println("registered ids of the mod:");
        for (var registry : BuiltInRegistries.all())
            for (var id : registry.keySet())
                if (id.getNamespace().equals("redstonegolem")) System.out.println("  " + registry.key().location() + " " + id);
    }

    private static String name(Object e) {
        return e instanceof Entity entity ? BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath() + "#" + entity.getId() : "none";
    }
}
