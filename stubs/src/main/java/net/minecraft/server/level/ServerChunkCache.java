// Stand-in for ServerChunkCache (not the real Minecraft): asks its level which chunks are loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) { this.level = level; }
    @Override public boolean m_5563_(int x, int z) { return level.held(x, z, false); }
}
