// Stand-in for ChunkSource (not the real Minecraft): tells whether a chunk is loaded.
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
    public abstract boolean m_5563_(int x, int z);
}
