package com.example.villagerecruits.structures.workers;

import com.example.villagerecruits.structures.meta.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Picks the structure a worker builds at a slot. */
public final class WorkerStructureProvider {
    private WorkerStructureProvider() {}

    /** A chosen structure. */
    public static class Chosen {
        public final StructureMeta meta;

        public Chosen(StructureMeta meta) { this.meta = meta; }
    }

    /** A verified structure from the store, the same one for the same slot; null when none is verified. */
    public static Chosen choose(ServerLevel level, BlockPos slot) {
        List<StructureMeta> verified = new ArrayList<>();
        for (StructureMeta m : StructureMetaStore.all()) if (m.verified) verified.add(m);
        if (verified.isEmpty()) return null;
        return new Chosen(verified.get(Math.floorMod(Long.hashCode(slot.m_121878_()), verified.size())));
    }
}
