package com.example.villagerecruits.structures.production;

import com.example.villagerecruits.data.*;
import com.example.villagerecruits.economy.materials.PlayerStorageChest;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Production sites of the villages, keyed by anchor; persisted by {@link VillageProductionSaveData}. */
@Mod.EventBusSubscriber(modid = "village_recruits")
public final class VillageProductionManager {
    private VillageProductionManager() {}

    private static final int TRANSFER_RADIUS = 64;

    /** anchor -> site. */
    public static final Map<BlockPos, Site> SITES = new HashMap<>();

    /** One production site. */
    public static class Site {
        public String factionId;
        public BlockPos center, anchor;
        public ProductionSubtype subtype;
        public UUID workerId, areaId, storageId;
        public long workerDeadSince, lastLoadedTick;
    }

    /** On start, loads the production sites, storage chests and city plans saved in the overworld and gives each center owner its faction back. */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        ServerLevel ow = event.getServer().overworld();
        SITES.clear();
        PlayerStorageChest.BY_CENTER.clear();
        CityPlanManager.reset();
        VillageProductionSaveData.get(ow);
        PlayerStorageChestSaveData.get(ow);
        CityPlanSaveData.get(ow);
        VillageCenterOwnershipData.get(ow).restoreFactions();
    }

    /** Registers (or replaces) the site at the anchor and marks the save data dirty. */
    public static Site register(ServerLevel level, String factionId, BlockPos center, BlockPos anchor, ProductionSubtype subtype) {
        Site s = new Site();
        s.factionId = factionId;
        s.center = center;
        s.anchor = anchor;
        s.subtype = subtype;
        s.lastLoadedTick = level.m_46467_();
        SITES.put(anchor, s);
        VillageProductionSaveData.get(level).m_77762_();
        return s;
    }

    /** The faction's sites. */
    public static List<Site> sitesOf(String factionId) {
        List<Site> out = new ArrayList<>();
        for (Site s : SITES.values()) if (s.factionId.equals(factionId)) out.add(s);
        return out;
    }

    /** Whether the site's anchor is entity-ticking. */
    public static boolean isSiteLoaded(ServerLevel level, Site s) {
        return level.m_143340_(s.anchor);
    }

    /** Whether the chunk of the site's village center is loaded. */
    public static boolean isVillageCenterLoaded(ServerLevel level, Site s) {
        return level.hasChunk(s.center.getX() >> 4, s.center.getZ() >> 4);
    }

    public static boolean hasSiteOfSubtype(String factionId, ProductionSubtype subtype) {
        for (Site s : sitesOf(factionId)) if (s.subtype == subtype) return true;
        return false;
    }

    /** The old owner's sites of that center (or anchored near it) go to the new owner. */
    public static void transferSitesNearCenter(ServerLevel level, String oldId, String newId, BlockPos center) {
        for (Site s : sitesOf(oldId)) {
            if (center.equals(s.center) || s.anchor.m_123331_(center) <= TRANSFER_RADIUS * TRANSFER_RADIUS) s.factionId = newId;
        }
        VillageProductionSaveData.get(level).m_77762_();
    }
}
