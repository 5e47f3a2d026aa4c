// Stand-in for Minecraft's ClientboundStopSoundPacket: stops a sound (or all, when null) in a source.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet<Object> {}
