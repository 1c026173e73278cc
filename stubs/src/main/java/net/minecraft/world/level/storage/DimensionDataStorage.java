// Stand-in for DimensionDataStorage (not the real Minecraft): saved data in memory and in <dataDir>/<name>.dat.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();
    public DimensionDataStorage(Path dataDir) { dir = dataDir; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData d = cache.get(name);
        CompoundTag t = d == null ? NbtIo.read(dir.resolve(name + ".dat")) : null;
        if (t != null) cache.put(name, d = load.apply(t));
        return (T) d;
    }
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T d = m_164858_(load, name);
        if (d == null) cache.put(name, d = create.get());
        return d;
    }
    public void save() {
        cache.forEach((name, d) -> {
            if (d.isDirty()) { NbtIo.write(d.m_7176_(new CompoundTag()), dir.resolve(name + ".dat")); d.setDirty(false); }
        });
    }
}
