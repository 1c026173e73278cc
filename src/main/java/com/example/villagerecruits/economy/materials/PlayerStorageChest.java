package com.example.villagerecruits.economy.materials;

import com.example.villagerecruits.data.PlayerStorageChestSaveData;
import com.example.villagerecruits.faction.VillageFaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Registry of player-placed Storage Chests bound to a specific village center.
 * Changes mark the level's saved data dirty.
 */
public final class PlayerStorageChest {
    /** centerLong -> set of chest BlockPos longs currently bound to this village. */
    public static final Map<Long, Set<Long>> BY_CENTER = new HashMap<>();

    /**
     * Static holder only; all state lives in the shared BY_CENTER map.
     */
    private PlayerStorageChest() {}

    /** Bind a chest to a village center. Returns true if the chest was newly bound. */
    public static boolean add(ServerLevel level, BlockPos center, BlockPos chest) {
        PlayerStorageChestSaveData data = PlayerStorageChestSaveData.get(level);
        long ck = VillageFaction.centerKey(center);
        // Set.add returns false for an already bound chest, so duplicates neither change the set
        // nor mark data dirty.
        boolean changed = BY_CENTER.computeIfAbsent(ck, k -> new HashSet<>()).add(chest.m_121878_());
        if (changed) data.m_77762_();
        return changed;
    }

    /** Unbind a chest from a village. Returns true if it was bound. */
    public static boolean remove(ServerLevel level, BlockPos center, BlockPos chest) {
        PlayerStorageChestSaveData data = PlayerStorageChestSaveData.get(level);
        long ck = VillageFaction.centerKey(center);
        Set<Long> set = BY_CENTER.get(ck);
        // An emptied set stays in the map, so the center key remains present with no chests.
        boolean changed = set != null && set.remove(chest.m_121878_());
        if (changed) data.m_77762_();
        return changed;
    }

    /** Registered chests for a center (empty set if none). */
    public static Set<Long> chestsOf(long centerKey) {
        // A known center returns its live set; an unknown one returns an immutable empty set, so
        // callers must not modify the result.
        return BY_CENTER.getOrDefault(centerKey, Set.of());
    }

    public static int countOf(long centerKey) {
        return chestsOf(centerKey).size();
    }
}
