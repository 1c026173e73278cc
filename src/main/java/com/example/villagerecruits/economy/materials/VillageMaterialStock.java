package com.example.villagerecruits.economy.materials;

import com.example.villagerecruits.faction.VillageFaction;

import net.minecraft.server.level.ServerLevel;

/** Building materials held in {@code faction.materials}. */
public final class VillageMaterialStock {
    private VillageMaterialStock() {}

    /** Adds a positive amount of a family. */
    public static void add(ServerLevel level, VillageFaction faction, ResourceFamily family, int amount) {
        if (amount > 0) faction.materials.merge(family, amount, Integer::sum);
    }
}
