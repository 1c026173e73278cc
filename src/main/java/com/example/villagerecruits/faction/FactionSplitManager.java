package com.example.villagerecruits.faction;

import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.example.villagerecruits.structures.VillageSlots;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;
import com.example.villagerecruits.structures.production.VillageProductionManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Breaks up a faction that lost its capital. */
public final class FactionSplitManager {
    private FactionSplitManager() {}

    /** Each center the faction still holds becomes the capital of a new faction {@code <id>_center_<n>}. */
    public static void onCapitalLost(ServerLevel level, VillageFaction faction) {
        for (BlockPos pos : faction.additionalCenters)
            breakAway(level, faction, pos, faction.id + "_center_").roadsGenerated = faction.roadsGenerated;
        faction.additionalCenters.clear();
    }

    /** The center, its cap, ownership, NPC group, build slots, plan and sites go to a new faction {@code <prefix><n>}, its capital. */
    public static VillageFaction breakAway(ServerLevel level, VillageFaction from, BlockPos pos, String prefix) {
        int n = 1;
        while (VillageFactionManager.getFaction(prefix + n) != null) n++;
        VillageFaction f = VillageFactionManager.getOrCreate(prefix + n);
        f.center = pos;
        f.setCenterCap(pos, from.getCenterCap(pos));
        VillageCenterOwnershipData.get(level).setOwner(pos, f.id);
        VillageSlots.transferSlotsNearCenter(level, from.id, f.id, pos, 55);
        CityPlanManager.transferPlan(level, from.id, f.id, pos);
        VillageProductionManager.transferSitesNearCenter(level, from.id, f.id, pos);
        for (UUID u : VillageNPCGroupManager.transferCenterGroup(level, from.id, f.id, pos)) {
            from.recruits.remove(u);
            f.recruits.add(u);
        }
        return f;
    }
}
