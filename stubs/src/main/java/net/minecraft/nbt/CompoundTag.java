// Stand-in for CompoundTag (not the real Minecraft): named NBT values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new HashMap<>();
    public boolean contains(String k) { return map.containsKey(k); }
    public void m_128365_(String k, Tag v) { map.put(k, v); }
    public void m_128405_(String k, int v) { map.put(k, v); }
    public void m_128356_(String k, long v) { map.put(k, v); }
    public void m_128359_(String k, String v) { map.put(k, v); }
    public void m_128362_(String k, UUID v) { map.put(k, v); }
    public void putBoolean(String k, boolean v) { map.put(k, v); }
    public int m_128451_(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String k) { return map.get(k) instanceof Number n ? n.longValue() : 0; }
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }
    public boolean getBoolean(String k) { return map.get(k) instanceof Boolean b && b; }
    public boolean m_128403_(String k) { return map.get(k) instanceof UUID; }
    public UUID m_128342_(String k) { return (UUID) map.get(k); }
    /**
     * The element type argument is ignored here. Minecraft returns an empty list when the stored
     * list holds another tag type.
     */
    public ListTag m_128437_(String k, int type) { return map.get(k) instanceof ListTag l ? l : new ListTag(); }
}
