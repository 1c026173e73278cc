package com.example.villagerecruits.economy.materials;

import com.example.villagerecruits.faction.VillageFaction;

import net.minecraft.server.level.ServerLevel;

/** Ores, ingots, food and leather held in {@code faction.oreCounts} (item id or key -> count). */
public final class VillageEquipmentStock {
    private VillageEquipmentStock() {}

    /** Adds a positive amount. */
    public static void add(ServerLevel level, VillageFaction faction, String key, int amount) {
        if (amount > 0) faction.oreCounts.merge(key, amount, Integer::sum);
    }

    /** Takes amount away if that much is held; false (nothing taken) otherwise. */
    public static boolean spend(ServerLevel level, VillageFaction faction, String key, int amount) {
        int have = faction.oreCounts.getOrDefault(key, 0);
        if (have < amount) return false;
        if (have == amount) faction.oreCounts.remove(key);
        else faction.oreCounts.put(key, have - amount);
        return true;
    }
}
