// Stand-in for Minecraft's PathType: kinds of terrain a pathfinder weighs.
package net.minecraft.world.level.pathfinder;

public enum PathType { BLOCKED, OPEN, WALKABLE, WATER, LEAVES }
