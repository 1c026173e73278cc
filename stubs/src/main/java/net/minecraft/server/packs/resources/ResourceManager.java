// Stand-in for ResourceManager (not the real Minecraft): lists files of the world's datapacks.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public record ResourceManager(Path datapacks) {
    public Map<ResourceLocation, Resource> listResources(String dir, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
        // Only unzipped folders under the world's datapacks directory are read. Minecraft also
        // includes vanilla, mod and zipped packs.
        for (Path pack : list(datapacks, 1)) for (Path ns : list(pack.resolve("data"), 1))
            for (Path f : list(ns.resolve(dir), Integer.MAX_VALUE)) {
                ResourceLocation rl = ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(), ns.relativize(f).toString().replace('\\', '/'));
                if (Files.isRegularFile(f) && filter.test(rl)) out.put(rl, new Resource(f));
            }
        return out;
    }

    private static List<Path> list(Path dir, int depth) {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.walk(dir, depth)) { return s.filter(p -> !p.equals(dir)).sorted().toList(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
