// Stand-in for ServerLevel (not the real Minecraft): chunk loading rules, bed POIs, saved data, ticks.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.world.ForgeChunkManager.TicketTracker;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage data;
    private final PoiManager poi = new PoiManager();
    private final ChunkSource chunks = new ChunkSource() { public boolean m_5563_(int x, int z) { return held(x, z, false); } };
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dim, Path worldDir) { super(server, dim); data = new DimensionDataStorage(worldDir.resolve("data")); }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage m_8895_() { return data; }
    public PoiManager m_8904_() { return poi; }
    public ChunkSource m_7726_() { return chunks; }
    public List<Entity> getAllEntities() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }
    public List<ServerPlayer> m_6907_() { List<ServerPlayer> l = new ArrayList<>(); for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) l.add(p); return l; }
    public Entity m_8791_(UUID id) { Entity e = entities.get(id); return e == null || e.m_213877_() ? null : e; }
    public boolean m_143340_(BlockPos p) { return held(p.getX() >> 4, p.getZ() >> 4, true); }

    @Override public boolean m_7731_(BlockPos p, BlockState s, int flags) {
        // Here every block whose id ends in _bed becomes a home point. Minecraft registers only
        // the head half of a bed.
        if (s.getBlock().toString().endsWith("_bed")) poi.homes.add(p);
        else poi.homes.remove(p);
        return super.m_7731_(p, s, flags);
    }

    /**
     * Only the saved forced-chunk set changes here. Minecraft also adds or removes a chunk ticket
     * so that the chunk actually loads.
     */
    public boolean m_8602_(int x, int z, boolean add) {
        ForcedChunksSavedData d = forced();
        long k = new ChunkPos(x, z).m_45588_();
        boolean r = add ? d.m_46116_().add(k) : d.m_46116_().remove(k);
        if (r) d.m_77762_();
        return r;
    }

    private ForcedChunksSavedData forced() { return data.m_164861_(ForcedChunksSavedData::m_151483_, ForcedChunksSavedData::new, "chunks"); }

    private boolean held(int x, int z, boolean ticking) {
        ForcedChunksSavedData d = forced();
        long k = new ChunkPos(x, z).m_45588_();
        int r = ticking ? server.m_6846_().m_184213_() : server.m_6846_().getViewDistance();
        return d.m_46116_().contains(k) || has(d.getBlockForcedChunks(), k, ticking) || has(d.getEntityForcedChunks(), k, ticking)
                || m_6907_().stream().anyMatch(p -> Math.max(Math.abs((p.m_20183_().getX() >> 4) - x), Math.abs((p.m_20183_().getZ() >> 4) - z)) <= r);
    }

    private static boolean has(TicketTracker<?> t, long k, boolean ticking) {
        return t.getTickingChunks().values().stream().anyMatch(s -> s.contains(k)) || !ticking && t.getChunks().values().stream().anyMatch(s -> s.contains(k));
    }

    public void tick() {
        time++;
        // Here each mob only has m_21573_().tick() run. Minecraft's level tick runs every entity's
        // full tick.
        for (Entity e : getAllEntities()) if (e instanceof Mob m) m.m_21573_().tick();
        entities.values().removeIf(e -> { if (!e.m_6084_()) e.kill(); return e.m_213877_(); });
    }
}
