// Stand-in for Minecraft's ServerLevelAccessor: gives the server level (passed to finalizeSpawn).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel getLevel();
}
