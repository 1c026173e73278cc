package com.example.villagerecruits.faction;

import com.example.villagerecruits.economy.materials.ResourceFamily;

import java.util.*;

import net.minecraft.core.BlockPos;

/** One village faction: its centers, recruits, points and stock. */
public class VillageFaction {
    public final String id;
    /** The capital (null once lost). */
    public BlockPos center, rootBed;
    public final List<BlockPos> additionalCenters = new ArrayList<>();
    public final Set<UUID> recruits = new HashSet<>();
    public boolean roadsGenerated;
    public int economyPoints, expansionPoints, constructionPoints, workers, currentPopulationCap;
    /** Tick of the economy cycle this faction runs on; -1 = unset. */
    public int economyOffset = -1;
    public final Map<ResourceFamily, Integer> materials = new EnumMap<>(ResourceFamily.class);
    public final Map<String, Integer> oreCounts = new HashMap<>();
    private final Map<Long, Integer> centerCaps = new HashMap<>();

    public VillageFaction(String id) {
        this.id = id;
    }

    /** Stored population cap of a center; 0 when not seeded yet. */
    public int getCenterCap(BlockPos center) {
        return center == null ? 0 : centerCaps.getOrDefault(centerKey(center), 0);
    }

    public void setCenterCap(BlockPos center, int cap) {
        if (center != null) centerCaps.put(centerKey(center), cap);
    }

    /** Map key of a center. */
    public static long centerKey(BlockPos pos) {
        return pos.m_121878_();
    }
}
