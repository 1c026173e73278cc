// Stand-in for DimensionDataStorage (not the real Minecraft): saved data in memory and in <dataDir>/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();
    public DimensionDataStorage(Path dataDir) { dir = dataDir; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData d = cache.get(name);
        Path p = dir.resolve(name + ".dat");
        if (d == null && Files.exists(p)) try (var in = new ObjectInputStream(Files.newInputStream(p))) {
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.base/*;net.minecraft.nbt.*;!*"));
            cache.put(name, d = load.apply((CompoundTag) in.readObject()));
        } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException("cannot read " + p, e); }
        return (T) d;
    }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T d = m_164858_(load, name);
        if (d == null) cache.put(name, d = create.get());
        return d;
    }

    public void save() {
        cache.forEach((name, d) -> {
            if (d.isDirty()) try {
                CompoundTag t = d.m_7176_(new CompoundTag());
                Files.createDirectories(dir);
                // Writes the tag with Java serialization, so these files differ from the game's
                // compressed NBT .dat files and neither can read the other.
                try (var out = new ObjectOutputStream(Files.newOutputStream(dir.resolve(name + ".dat")))) { out.writeObject(t); }
                d.setDirty(false);
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
}
