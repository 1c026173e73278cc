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
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.world.ForgeChunkManager.TicketTracker;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage data;
    private final PoiManager poi = new PoiManager();
    private final ServerChunkCache chunks = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dim, Path worldDir) { super(server, dim); data = new DimensionDataStorage(worldDir.resolve("data")); }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage m_8895_() { return data; }
    public PoiManager m_8904_() { return poi; }
    public ServerChunkCache m_7726_() { return chunks; }
    public List<Entity> getAllEntities() { return entities.values().stream().filter(e -> !e.m_213877_()).toList(); }
    public List<ServerPlayer> m_6907_() { List<ServerPlayer> l = new ArrayList<>(); for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) l.add(p); return l; }
    public Entity m_8791_(UUID id) { Entity e = entities.get(id); return e == null || e.m_213877_() ? null : e; }
    public boolean m_143340_(BlockPos p) { return held(p.getX() >> 4, p.getZ() >> 4, true); }

    @Override public boolean m_7731_(BlockPos p, BlockState s, int flags) {
        if (m_8055_(p).getBlock().toString().endsWith("_bed")) poi.remove(p);
        if (s.getBlock().toString().endsWith("_bed")) poi.add(p);
        return super.m_7731_(p, s, flags);
    }

    public boolean m_8602_(int x, int z, boolean add) {
        ForcedChunksSavedData d = forced();
        long k = new ChunkPos(x, z).m_45588_();
        if (add ? !d.m_46116_().add(k) : !d.m_46116_().remove(k)) return false;
        d.m_77762_();
        return true;
    }

    private ForcedChunksSavedData forced() { return data.m_164861_(ForcedChunksSavedData::m_151483_, ForcedChunksSavedData::new, "chunks"); }

    boolean held(int x, int z, boolean ticking) {
        ForcedChunksSavedData d = forced();
        long k = new ChunkPos(x, z).m_45588_();
        if (d.m_46116_().contains(k) || has(d.getBlockForcedChunks(), k, ticking) || has(d.getEntityForcedChunks(), k, ticking)) return true;
        int r = ticking ? server.m_6846_().m_184213_() : server.m_6846_().getViewDistance();
        for (ServerPlayer p : m_6907_()) if (Math.max(Math.abs((p.m_20183_().getX() >> 4) - x), Math.abs((p.m_20183_().getZ() >> 4) - z)) <= r) return true;
        return false;
    }

    private static boolean has(TicketTracker<?> t, long k, boolean ticking) {
        return t.getTickingChunks().values().stream().anyMatch(s -> s.contains(k)) || !ticking && t.getChunks().values().stream().anyMatch(s -> s.contains(k));
    }

    public void tick() {
        time++;
        for (Entity e : getAllEntities()) if (e instanceof Mob m) m.m_21573_().tick();
        entities.values().removeIf(e -> { if (!e.m_6084_()) e.kill(); return e.m_213877_(); });
    }
}
