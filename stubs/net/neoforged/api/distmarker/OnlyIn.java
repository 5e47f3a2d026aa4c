// Stand-in for NeoForge's OnlyIn: a side marker.
package net.neoforged.api.distmarker;

public @interface OnlyIn { Dist value(); }
