package com.example.villagerecruits.economy;

import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.events.MobSpawnProtection;
import com.example.villagerecruits.faction.VillageFaction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;

/**
 * Per-center population cap, raised from the beds around each center.
 */
public final class PopulationCap {
    private PopulationCap() {}

    /**
     * Effective cap for a center, seeded lazily per center and clamped to
     * [1, POPULATION_CAP_MAX]. Returns the maximum when the cap is disabled.
     */
    public static int effectiveCap(VillageFaction f, BlockPos center) {
        int max = VRConfig.COMMON.POPULATION_CAP_MAX.get();
        if (!VRConfig.COMMON.POPULATION_CAP_ENABLED.get()) return max;

        int start = VRConfig.COMMON.POPULATION_CAP_START.get();
        int cap = f.getCenterCap(center);
        // A stored cap of zero or less marks an unseeded center. The seed is clamped before
        // storing: with start 4 and max 20, faction cap 0 stores 4 and faction cap 30 stores 20.
        if (cap <= 0) {
            // New center: inherit the faction's cap, or the start value.
            cap = f.currentPopulationCap > 0 ? f.currentPopulationCap : start;
            f.setCenterCap(center, Math.min(max, Math.max(1, cap)));
        }
        // The returned value is always within [1, max], even when the stored cap lies outside it.
        if (cap > max)   cap = max;
        if (cap < 1)     cap = 1;
        return cap;
    }

    /** Effective cap at the faction's main center; the maximum for a null faction. */
    public static int effectiveCap(VillageFaction f) {
        if (f == null) return VRConfig.COMMON.POPULATION_CAP_MAX.get();
        return effectiveCap(f, f.center);
    }

    /**
     * Recompute a center's cap from the beds currently within {@code center}'s
     * radius, and raise it only if higher. No-op when disabled.
     */
    public static boolean recomputeFromBeds(ServerLevel level, VillageFaction f, BlockPos center) {
        if (!VRConfig.COMMON.POPULATION_CAP_ENABLED.get()) return false;
        if (f == null || center == null) return false;
        // Shifting by 4 turns block x/z into chunk coordinates. An unloaded center leaves the cap
        // unchanged.
        if (!level.m_7232_(center.m_123341_() >> 4, center.m_123343_() >> 4)) return false;

        int radius = MobSpawnProtection.radiusFor(f, center);
        long beds;
        try {
            beds = level.m_8904_().m_27121_(
                    holder -> holder.m_203565_(PoiTypes.f_218060_),
                    center, radius,
                    PoiManager.Occupancy.ANY);
        } catch (Throwable ignored) {
            // Any failure of the bed query leaves the cap unchanged.
            return false;
        }

        int start = VRConfig.COMMON.POPULATION_CAP_START.get();
        int max = VRConfig.COMMON.POPULATION_CAP_MAX.get();
        double perBed = VRConfig.COMMON.POPULATION_PER_BED.get();
        // For example, 7 beds at 1.5 per bed gives 10.5, which rounds to 11 and is then held
        // within [start, max]. If start exceeds max, start wins here and the store below clamps it
        // back.
        int target = (int) Math.round(beds * perBed);
        int newCap = Math.max(start, Math.min(max, target)); // never below start

        // This call also seeds an unseeded center as a side effect, before the comparison.
        int cur = effectiveCap(f, center);
        // Beds only ever raise a cap.
        if (newCap > cur) {
            f.setCenterCap(center, Math.min(max, newCap));
            // Keep the faction's own cap in step when this is its main center.
            if (f.center != null && VillageFaction.centerKey(f.center)
                    == VillageFaction.centerKey(center)) {
                f.currentPopulationCap = Math.min(max, newCap);
            }
            return true;
        }
        return false;
    }

    /**
     * Target active-plot count: the effective cap at the faction's main
     * center, at least 1.
     */
    public static int targetPlotCount(VillageFaction f) {
        return Math.max(1, effectiveCap(f, f.center));
    }
}
