// Stand-in for Minecraft's ResourceLocation: a checked namespace:path id.
package net.minecraft.resources;

import javax.annotation.Nullable;

public final class ResourceLocation {
    private final String namespace, path;
    private ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static ResourceLocation fromNamespaceAndPath(String ns, String path) {
        // Throws IllegalArgumentException, which tryParse catches, where Minecraft throws
        // ResourceLocationException.
        if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad id " + ns + ":" + path);
        return new ResourceLocation(ns, path);
    }
    public static ResourceLocation withDefaultNamespace(String path) { return fromNamespaceAndPath("minecraft", path); }
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? withDefaultNamespace(id) : fromNamespaceAndPath(id.substring(0, i), id.substring(i + 1));
    }
    public static @Nullable ResourceLocation tryParse(String id) {
        try { return parse(id); } catch (IllegalArgumentException e) { return null; }
    }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }
    public int hashCode() { return toString().hashCode(); }
    public String toString() { return namespace + ":" + path; }
}
