/*
 * Saves and restores the production sites held in VillageProductionManager.SITES as one
 * level-attached data object. get asks the level's data storage for the object under DATA_NAME,
 * running load on stored data or the no-argument constructor otherwise. load rebuilds the shared
 * static map from the "Sites" list, and the save method writes that same map back, so the sites
 * live in the manager's map rather than in this object. Each entry keeps faction, center and
 * anchor coordinates, subtype, two tick counters and optional worker, area and storage ids.
 */
package com.example.villagerecruits.data;

import com.example.villagerecruits.structures.production.ProductionSubtype;
import com.example.villagerecruits.structures.production.VillageProductionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists the production sites across world saves, including the worker,
 * area and storage UUIDs of each site.
 */
public class VillageProductionSaveData extends SavedData {

    private static final String DATA_NAME = "village_production";

    public static VillageProductionSaveData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                VillageProductionSaveData::load,
                VillageProductionSaveData::new,
                DATA_NAME);
    }

    public static VillageProductionSaveData load(CompoundTag tag) {
        VillageProductionSaveData data = new VillageProductionSaveData();
        // Clearing first makes the stored list replace any sites registered earlier instead of
        // merging with them.
        VillageProductionManager.SITES.clear();

        ListTag list = tag.m_128437_("Sites", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            VillageProductionManager.Site s = new VillageProductionManager.Site();
            s.factionId = t.m_128461_("Faction");
            s.center = new BlockPos(t.m_128451_("cx"), t.m_128451_("cy"), t.m_128451_("cz"));
            s.anchor = new BlockPos(t.m_128451_("ax"), t.m_128451_("ay"), t.m_128451_("az"));
            s.subtype = ProductionSubtype.parse(t.m_128461_("Subtype"));
            // An entry whose subtype does not parse is dropped here, so it is also absent from the
            // next save.
            if (s.subtype == null) continue;

            if (t.m_128403_("Worker")) s.workerId = t.m_128342_("Worker");
            s.workerDeadSince = t.m_128454_("Dead");
            s.lastLoadedTick = t.m_128454_("Seen");
            if (t.m_128403_("Area")) s.areaId = t.m_128342_("Area");
            if (t.m_128403_("Storage")) s.storageId = t.m_128342_("Storage");

            // Sites are keyed by anchor, so a later entry with the same anchor replaces an earlier
            // one.
            VillageProductionManager.SITES.put(s.anchor, s);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (VillageProductionManager.Site s : VillageProductionManager.SITES.values()) {
            CompoundTag t = new CompoundTag();
            // A null faction is written as an empty string and reads back as that string, not as
            // null.
            t.m_128359_("Faction", s.factionId == null ? "" : s.factionId);
            t.m_128405_("cx", s.center.m_123341_()); t.m_128405_("cy", s.center.m_123342_()); t.m_128405_("cz", s.center.m_123343_());
            t.m_128405_("ax", s.anchor.m_123341_()); t.m_128405_("ay", s.anchor.m_123342_()); t.m_128405_("az", s.anchor.m_123343_());
            t.m_128359_("Subtype", s.subtype.name());
            if (s.workerId != null) t.m_128362_("Worker", s.workerId);
            t.m_128356_("Dead", s.workerDeadSince);
            t.m_128356_("Seen", s.lastLoadedTick);
            if (s.areaId != null) t.m_128362_("Area", s.areaId);
            if (s.storageId != null) t.m_128362_("Storage", s.storageId);
            list.add(t);
        }
        tag.m_128365_("Sites", list);
        return tag;
    }
}
