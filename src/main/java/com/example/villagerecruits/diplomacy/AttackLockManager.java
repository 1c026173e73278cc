package com.example.villagerecruits.diplomacy;

import com.example.villagerecruits.faction.VillageFaction;

import java.util.*;

import net.minecraft.core.BlockPos;

/** One attack at a time per center: centerKey -> lock owner. */
public final class AttackLockManager {
    public static final Map<Long, String> LOCKS = new HashMap<>();

    private AttackLockManager() {}

    /** Takes the lock for owner if nobody holds it; true when taken. */
    public static boolean lockIfFree(BlockPos pos, String owner, long time) {
        return LOCKS.putIfAbsent(VillageFaction.centerKey(pos), owner) == null;
    }

    public static boolean isLocked(BlockPos pos) {
        return LOCKS.containsKey(VillageFaction.centerKey(pos));
    }

    public static void clear(BlockPos pos) {
        LOCKS.remove(VillageFaction.centerKey(pos));
    }
}
