// Stand-in for Minecraft's CompoundTag: named values kept in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /**
     * Only a value stored with the matching type is returned, so putInt then getFloat gives 0
     * here, whereas Minecraft's CompoundTag converts any numeric tag.
     */
    private <T> T get(String key, Class<T> type, T fallback) { Object o = tags.get(key); return type.isInstance(o) ? type.cast(o) : fallback; }

    public boolean contains(String key) { return tags.containsKey(key); }
    public void putBoolean(String key, boolean v) { tags.put(key, v); }
    public boolean getBoolean(String key) { return get(key, Boolean.class, false); }
    public void putInt(String key, int v) { tags.put(key, v); }
    public int getInt(String key) { return get(key, Integer.class, 0); }
    public void putFloat(String key, float v) { tags.put(key, v); }
    public float getFloat(String key) { return get(key, Float.class, 0f); }
    public void putDouble(String key, double v) { tags.put(key, v); }
    public double getDouble(String key) { return get(key, Double.class, 0d); }
    public void putUUID(String key, UUID v) { tags.put(key, v); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
    public UUID getUUID(String key) { return get(key, UUID.class, null); }

}
