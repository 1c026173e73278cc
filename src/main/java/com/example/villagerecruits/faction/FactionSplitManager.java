package com.example.villagerecruits.faction;

import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Breaks up a faction that lost its capital. */
public final class FactionSplitManager {
    private FactionSplitManager() {}

    /** Each center the faction still holds becomes the capital of a new faction {@code <id>_center_<n>}. */
    public static void onCapitalLost(ServerLevel level, VillageFaction faction) {
        int n = 1;
        for (BlockPos pos : faction.additionalCenters) {
            while (VillageFactionManager.getFaction(faction.id + "_center_" + n) != null) n++;
            VillageFaction f = VillageFactionManager.getOrCreate(faction.id + "_center_" + n);
            f.center = pos;
            f.roadsGenerated = faction.roadsGenerated;
            f.setCenterCap(pos, faction.getCenterCap(pos));
            VillageCenterOwnershipData.get(level).setOwner(pos, f.id);
            for (UUID u : VillageNPCGroupManager.transferCenterGroup(level, faction.id, f.id, pos)) {
                faction.recruits.remove(u);
                f.recruits.add(u);
            }
        }
        faction.additionalCenters.clear();
    }
}
