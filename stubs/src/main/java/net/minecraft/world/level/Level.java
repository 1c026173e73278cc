// Stand-in for Level (not the real Minecraft): a flat world (top block y 64) with set blocks, entities, time, random.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft:overworld"));
    /**
     * Seeded with 0, so every run repeats; the real Level seeds its random unpredictably.
     */
    public final RandomSource random = RandomSource.create(0), f_46441_ = random;
    protected final MinecraftServer server;
    private final ResourceKey<Level> dim;
    protected long time;
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private int top = 64;
    protected Level(MinecraftServer server, ResourceKey<Level> dim) { this.server = server; this.dim = dim; }
    public abstract ChunkSource m_7726_();
    public long m_46467_() { return time; }
    public ResourceKey<Level> m_46472_() { return dim; }
    public Scoreboard m_6188_() { return server.getScoreboard(); }
    /**
     * Ignores the position and returns a new default instance, while the real level derives it
     * from difficulty and that position's chunk.
     */
    public DifficultyInstance m_6436_(BlockPos p) { return new DifficultyInstance(); }
    public boolean m_7232_(int x, int z) { return m_7726_().m_5563_(x, z); }
    public boolean hasChunk(int x, int z) { return m_7232_(x, z); }
    /**
     * Unset blocks come from a fixed flat layout by height rather than from generated chunks.
     */
    public BlockState m_8055_(BlockPos p) { return blocks.getOrDefault(p, (p.getY() > 64 ? Blocks.f_50016_ : p.getY() == 64 ? Blocks.f_50440_ : Blocks.f_50069_).m_49966_()); }
    public boolean m_7731_(BlockPos p, BlockState s, int flags) { blocks.put(p, s); top = Math.max(top, p.getY()); return true; }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = top; y > -64; y--) {
            BlockState s = m_8055_(new BlockPos(x, y, z));
            if (!s.m_60795_() && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && s.m_204336_(net.minecraft.tags.BlockTags.f_13035_))) return y + 1;
        }
        return -64;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> c, AABB box) { return m_6443_(c, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> f) {
        List<T> l = new ArrayList<>();
        for (Entity e : entities.values()) if (c.isInstance(e) && !e.m_213877_() && box.m_82393_(e.m_20185_(), e.m_20186_(), e.m_20189_()) && f.test(c.cast(e))) l.add(c.cast(e));
        return l;
    }

    public Player m_46003_(UUID id) { return entities.get(id) instanceof Player p && !p.m_213877_() ? p : null; }

    public boolean m_7967_(Entity e) {
        if (e.m_213877_() || entities.containsKey(e.m_20148_()) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        entities.put(e.m_20148_(), e);
        return true;
    }
}
