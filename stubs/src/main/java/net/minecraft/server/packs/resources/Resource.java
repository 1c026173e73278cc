// Stand-in for Resource (not the real Minecraft): a datapack file.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;

public record Resource(Path file) {
    public InputStream open() throws IOException { return Files.newInputStream(file); }
}
