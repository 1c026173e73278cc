// Stand-in for NbtIo (not the real Minecraft): a CompoundTag in a binary file.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public final class NbtIo {
    private NbtIo() {}
    public static CompoundTag read(Path p) {
        if (!Files.exists(p)) return null;
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(p))) {
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.base/*;net.minecraft.nbt.*;!*"));
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException("cannot read " + p, e); }
    }
    public static void write(CompoundTag t, Path p) {
        try {
            Files.createDirectories(p.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(p))) { out.writeObject(t); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
