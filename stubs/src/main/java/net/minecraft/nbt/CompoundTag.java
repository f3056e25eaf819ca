// Stand-in for Minecraft's CompoundTag: named values; missing keys read as 0, false or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * The list getter ignores its type argument, while Minecraft gives an empty list when the stored
 * elements are another tag type.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    /** The list under key; type 8 is the string tag type. */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }
}
