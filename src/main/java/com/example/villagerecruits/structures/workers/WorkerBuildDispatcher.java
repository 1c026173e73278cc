package com.example.villagerecruits.structures.workers;

import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Routes a chosen slot to the village builder manager, telling it whether
 * any player is within PLAYER_BUILD_RADIUS of the village center.
 */
public final class WorkerBuildDispatcher {

    private static final double PLAYER_BUILD_RADIUS = 512.0;

    private WorkerBuildDispatcher() {}

    /** Pick a structure from the worker pool and dispatch it for the slot. */
    public static boolean dispatch(ServerLevel level, String factionId, BlockPos slot) {
        VillageFaction faction = VillageFactionManager.getFaction(factionId);
        // Without a faction or center there is nothing to measure from, so nothing is chosen or
        // built.
        if (faction == null || faction.center == null) return false;
        WorkerStructureProvider.Chosen chosen = WorkerStructureProvider.choose(level, slot);
        if (chosen == null) return false;
        boolean playerNear = isPlayerNear(level, faction.center);
        return VillageBuilderManager.enactBuild(level, faction, slot, chosen, playerNear);
    }

    /** Same as above but for an already chosen structure. */
    public static boolean dispatch(ServerLevel level, String factionId, BlockPos slot,
                                   WorkerStructureProvider.Chosen chosen) {
        VillageFaction faction = VillageFactionManager.getFaction(factionId);
        // A null choice fails like a missing faction, before the player scan.
        if (faction == null || faction.center == null || chosen == null) return false;
        boolean playerNear = isPlayerNear(level, faction.center);
        return VillageBuilderManager.enactBuild(level, faction, slot, chosen, playerNear);
    }

    public static boolean isPlayerNear(ServerLevel level, BlockPos center) {
        // Squared radius, 512 * 512 = 262144, so each player is compared without a square root.
        double r2 = PLAYER_BUILD_RADIUS * PLAYER_BUILD_RADIUS;
        for (ServerPlayer p : level.m_6907_()) {
            // Stops at the first player in range; with no players the result is false.
            if (p.m_20183_().m_123331_(center) <= r2) return true;
        }
        return false;
    }
}
