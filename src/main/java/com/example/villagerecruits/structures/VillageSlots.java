package com.example.villagerecruits.structures;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Build slots each faction holds (recorded when a build is enacted). */
public final class VillageSlots {
    private VillageSlots() {}

    private static final Map<String, Set<BlockPos>> SLOTS = new HashMap<>();

    /** Records the slot as the faction's. */
    public static void record(String factionId, BlockPos slot) {
        SLOTS.computeIfAbsent(factionId, k -> new LinkedHashSet<>()).add(slot);
    }

    /** The faction's slots (empty when none). */
    public static Set<BlockPos> slotsOf(String factionId) {
        return SLOTS.getOrDefault(factionId, Set.of());
    }

    /** Moves the slots of {@code oldId} within {@code radius} blocks of the center to {@code newId}. */
    public static void transferSlotsNearCenter(ServerLevel level, String oldId, String newId, BlockPos center, int radius) {
        Set<BlockPos> old = SLOTS.get(oldId);
        if (old == null || oldId.equals(newId)) return;
        for (Iterator<BlockPos> it = old.iterator(); it.hasNext(); ) {
            BlockPos p = it.next();
            if (p.m_123331_(center) <= (double) radius * radius) { it.remove(); record(newId, p); }
        }
    }
}
