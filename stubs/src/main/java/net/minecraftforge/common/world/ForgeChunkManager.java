// Stand-in for Forge 47 (not the real Forge): mod chunk tickets, kept in the level's ForcedChunksSavedData.
package net.minecraftforge.common.world;

import it.unimi.dsi.fastutil.longs.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;

public class ForgeChunkManager {
    /**
     * Ignores modId and only records the ticket; Forge keys tickets by mod and owner and also adds
     * or removes the chunk-loading ticket on the level.
     */
    public static boolean forceChunk(ServerLevel l, String modId, BlockPos owner, int x, int z, boolean add, boolean ticking) {
        return set(l, data(l).getBlockForcedChunks(), owner, x, z, add, ticking);
    }

    public static boolean forceChunk(ServerLevel l, String modId, UUID owner, int x, int z, boolean add, boolean ticking) {
        return set(l, data(l).getEntityForcedChunks(), owner, x, z, add, ticking);
    }

    private static ForcedChunksSavedData data(ServerLevel l) {
        return l.m_8895_().m_164861_(ForcedChunksSavedData::m_151483_, ForcedChunksSavedData::new, "chunks");
    }

    private static <T> boolean set(ServerLevel l, TicketTracker<T> t, T owner, int x, int z, boolean add, boolean ticking) {
        Map<T, LongSet> m = ticking ? t.ticking : t.chunks;
        LongSet s = m.computeIfAbsent(owner, k -> new LongOpenHashSet());
        long c = new ChunkPos(x, z).m_45588_();
        boolean r = add ? s.add(c) : s.remove(c);
        if (s.isEmpty()) m.remove(owner);
        data(l).m_77762_();
        return r;
    }

    public static class TicketTracker<T> {
        final Map<T, LongSet> chunks = new HashMap<>(), ticking = new HashMap<>();
        public Map<T, LongSet> getChunks() { return chunks; }
        public Map<T, LongSet> getTickingChunks() { return ticking; }
    }
}
