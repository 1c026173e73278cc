package com.example.villagerecruits.network;

import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Read-only queries on village state. */
public final class VRQueries {
    private VRQueries() {}

    /** Living members of the faction's NPC group at that center (0 when none). */
    public static int countRecruitsAtCenter(ServerLevel level, String factionId, BlockPos center) {
        VillageNPCGroupManager.NPCGroup g = VillageNPCGroupManager.find(level, factionId, center);
        return g == null ? 0 : VillageNPCGroupManager.pruneAndCountMembers(level, g);
    }
}
