package com.renbetor.entity.worldgen;

import com.renbetor.init.EntityInit;

import java.lang.reflect.Method;

import net.minecraft.world.entity.EntityType;

public class RaidEntries {

    public static void initWaveMemberEntries() {
        // Add our entity as a raider type with its per-wave spawn counts
        try {
            // Looks the nested enum up by name, so if the class is missing, loading fails here and
            // lands in the catch below.
            Class<?> raiderTypeClass = Class.forName("net.minecraft.world.entity.raid.Raid$RaiderType");
            Method createMethod = raiderTypeClass.getDeclaredMethod(
                    "create", String.class, EntityType.class, int[].class);
            // getDeclaredMethod also finds non-public methods; setAccessible lets invoke call it.
            createMethod.setAccessible(true);

            // index = wave number, value = golems spawned in that wave
            int[] spawns = new int[8]; // all zeros
            // Indexes 0–2 stay zero, so golems first appear at index 3, and index 7 spawns two.
            spawns[3] = 1;
            spawns[4] = 1;
            spawns[5] = 1;
            spawns[6] = 1;
            spawns[7] = 2;

            createMethod.invoke(null, "redstone_golem", EntityInit.REDSTONE_GOLEM.get(), spawns);

            System.out.println("[RedstoneGolem] Registered single RaiderType for raids.");
        } catch (Throwable t) {
            // Any Throwable is only logged, so the mod keeps loading without golems in raids.
            System.err.println("[RedstoneGolem] Failed to register Redstone Golem for raids:");
            t.printStackTrace();
        }
    }
}
