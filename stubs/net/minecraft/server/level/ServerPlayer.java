// Stand-in for Minecraft's ServerPlayer: a player whose connection records the packets sent to it.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    // Stand-in for the game mode (survival when both are false).
    public boolean creative, spectator;

    public ServerPlayer(ServerLevel level) { super(level); }

    public boolean isCreative() { return creative; }
    public boolean isSpectator() { return spectator; }
}
