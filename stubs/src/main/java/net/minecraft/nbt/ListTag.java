// Stand-in for ListTag (not the real Minecraft): a list of NBT tags.
package net.minecraft.nbt;

import java.util.*;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();
    public boolean add(Tag t) { return list.add(t); }
    public int size() { return list.size(); }
    public CompoundTag m_128728_(int i) { return list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
