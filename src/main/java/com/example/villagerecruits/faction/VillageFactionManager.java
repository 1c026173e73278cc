package com.example.villagerecruits.faction;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.diplomacy.*;
import com.example.villagerecruits.npcgroups.*;

import java.util.*;

import net.minecraft.server.level.ServerLevel;

/** In-memory registry of the village factions (server thread only). */
public final class VillageFactionManager {
    public static final Object FACTION_LOCK = new Object();
    /** Owner UUID of every village recruit. */
    public static final UUID FAKE_OWNER = UUID.fromString("00000000-7669-6c6c-6167-650000000001");
    public static boolean DEBUG = false;
    private static final Map<String, VillageFaction> FACTIONS = new LinkedHashMap<>();

    private VillageFactionManager() {}

    /** A copy of all factions. */
    public static Collection<VillageFaction> getAllFactions() { return new ArrayList<>(FACTIONS.values()); }

    /** The faction, or null. */
    public static VillageFaction getFaction(String id) { return id == null ? null : FACTIONS.get(id); }

    public static VillageFaction getOrCreate(String id) { return FACTIONS.computeIfAbsent(id, VillageFaction::new); }

    /** Drops factions holding no center (no capital, no additional center, none owned in the level). */
    public static void cleanupEmptyFactions(ServerLevel level) {
        FACTIONS.values().removeIf(f -> f.center == null && f.additionalCenters.isEmpty()
                && VillageClaimIntegration.getCentersForFaction(level, f.id).isEmpty());
    }

    /** Forgets every faction and the groups, locks, attacks and assaults tied to them. */
    public static void clearAll() {
        FACTIONS.clear();
        VillageNPCGroupManager.GROUPS.clear();
        AttackLockManager.LOCKS.clear();
        AttackGroupManager.ACTIVE.clear();
        AssaultRewardManager.ASSAULTS.clear();
    }
}
