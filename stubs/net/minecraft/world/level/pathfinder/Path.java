// Stand-in for Minecraft's Path: a straight route, kept as its end point only.
package net.minecraft.world.level.pathfinder;

public record Path(double x, double y, double z) {}
