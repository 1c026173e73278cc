package com.example.villagerecruits.claim;

import com.example.villagerecruits.data.VillageCenterOwnershipData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Bridges claims and village centers. */
public final class VillageClaimIntegration {
    private VillageClaimIntegration() {}

    /** The centers the level's ownership data gives to the faction (empty when none). */
    public static List<BlockPos> getCentersForFaction(ServerLevel level, String factionId) {
        return VillageCenterOwnershipData.get(level).centersOf(factionId);
    }
}
