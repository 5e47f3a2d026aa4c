// Stand-in for Minecraft's SoundSource: sound categories.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC, HOSTILE, NEUTRAL, PLAYERS, BLOCKS, AMBIENT }
