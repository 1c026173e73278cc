// Stand-in for ForcedChunksSavedData (not the real Minecraft): force-loaded chunks and Forge tickets.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.world.ForgeChunkManager.TicketTracker;

public class ForcedChunksSavedData extends SavedData {
    private final LongSet chunks = new LongOpenHashSet();
    private final TicketTracker<BlockPos> blocks = new TicketTracker<>();
    private final TicketTracker<UUID> entities = new TicketTracker<>();
    public LongSet m_46116_() { return chunks; }
    public TicketTracker<BlockPos> getBlockForcedChunks() { return blocks; }
    public TicketTracker<UUID> getEntityForcedChunks() { return entities; }

    /**
     * Reads one "chunks" list of compounds keyed c, t, u and b, while vanilla keeps plain forced
     * chunks in a "Forced" long array, so save files don't carry over between the two.
     */
    public static ForcedChunksSavedData m_151483_(CompoundTag tag) {
        ForcedChunksSavedData d = new ForcedChunksSavedData();
        ListTag l = tag.m_128437_("chunks", 10);
        for (int i = 0; i < l.size(); i++) {
            CompoundTag c = l.m_128728_(i);
            long k = c.m_128454_("c");
            boolean t = c.getBoolean("t");
            if (c.m_128403_("u")) map(d.entities, t).computeIfAbsent(c.m_128342_("u"), o -> new LongOpenHashSet()).add(k);
            else if (c.contains("b")) map(d.blocks, t).computeIfAbsent(BlockPos.m_122022_(c.m_128454_("b")), o -> new LongOpenHashSet()).add(k);
            else d.chunks.add(k);
        }
        return d;
    }

    private static <T> Map<T, LongSet> map(TicketTracker<T> tr, boolean ticking) { return ticking ? tr.getTickingChunks() : tr.getChunks(); }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag l = new ListTag();
        chunks.forEach((long k) -> l.add(entry(k, null, false)));
        for (boolean t : new boolean[] {false, true}) {
            map(blocks, t).forEach((o, s) -> s.forEach((long k) -> l.add(entry(k, o, t))));
            map(entities, t).forEach((o, s) -> s.forEach((long k) -> l.add(entry(k, o, t))));
        }
        tag.m_128365_("chunks", l);
        return tag;
    }

    private static CompoundTag entry(long k, Object owner, boolean t) {
        CompoundTag c = new CompoundTag();
        c.m_128356_("c", k);
        c.putBoolean("t", t);
        if (owner instanceof UUID u) c.m_128362_("u", u);
        if (owner instanceof BlockPos b) c.m_128356_("b", b.m_121878_());
        return c;
    }
}
