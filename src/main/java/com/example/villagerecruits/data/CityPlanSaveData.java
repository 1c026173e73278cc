/*
 * Saves and restores city plans through the level's SavedData storage under DATA_NAME. Saving
 * walks CityPlanManager.getAll() and writes each plan with nested Plots and Roads lists. Loading
 * resets the manager, rebuilds every plan from those lists and puts each one back. The data lives
 * in the manager, so the returned instances carry no fields and load works only by side effect.
 */
package com.example.villagerecruits.data;

import com.example.villagerecruits.structures.cityplan.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Persists {@link CityPlanManager#getAll()}: plans with their plots and roads. */
public class CityPlanSaveData extends SavedData {

    private static final String DATA_NAME = "village_city_plans";

    public static CityPlanSaveData get(ServerLevel level) {
        // The storage is handed load to read an existing record and the no-argument constructor as
        // the fallback.
        return level.m_8895_().m_164861_(CityPlanSaveData::load, CityPlanSaveData::new, DATA_NAME);
    }

    /** Replaces the manager's plans with the saved ones. */
    public static CityPlanSaveData load(CompoundTag tag) {
        // Reset first so plans from an earlier world or load do not linger beside the saved ones.
        CityPlanManager.reset();
        // 10 is the NBT compound type id, so only compound entries are read from the list.
        ListTag plans = tag.m_128437_("Plans", 10);
        for (int i = 0; i < plans.size(); i++) {
            CompoundTag t = plans.m_128728_(i);
            // Center, Pos, A and B are longs written with m_121878_ on save and turned back into
            // positions with BlockPos.m_122022_.
            CityPlan plan = new CityPlan(t.m_128461_("Faction"), BlockPos.m_122022_(t.m_128454_("Center")));
            plan.seed = t.m_128454_("Seed");
            plan.targetPlotCount = t.m_128451_("Target");
            // Plots and roads are appended in saved order, so an index stored in Road or Parent
            // keeps pointing at the same list position after reload.
            ListTag plots = t.m_128437_("Plots", 10);
            for (int j = 0; j < plots.size(); j++) {
                CompoundTag p = plots.m_128728_(j);
                Plot plot = new Plot(BlockPos.m_122022_(p.m_128454_("Pos")), p.m_128451_("Road"));
                // A plot saved without these keys reads them as false.
                plot.built = p.getBoolean("Built");
                plot.roadBuilt = p.getBoolean("RoadBuilt");
                plan.plots.add(plot);
            }
            ListTag roads = t.m_128437_("Roads", 10);
            for (int j = 0; j < roads.size(); j++) {
                CompoundTag r = roads.m_128728_(j);
                RoadSegment s = new RoadSegment(BlockPos.m_122022_(r.m_128454_("A")), BlockPos.m_122022_(r.m_128454_("B")),
                        r.getBoolean("Primary"));
                s.built = r.getBoolean("Built");
                s.parentIndex = r.m_128451_("Parent");
                plan.roads.add(s);
            }
            CityPlanManager.put(plan);
        }
        // An empty instance is returned; the loaded plans are already in the manager.
        return new CityPlanSaveData();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Each plan becomes one compound, and every key written here must match the key load
        // reads.
        ListTag plans = new ListTag();
        for (CityPlan plan : CityPlanManager.getAll().values()) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("Faction", plan.factionId);
            t.m_128356_("Center", plan.center.m_121878_());
            t.m_128356_("Seed", plan.seed);
            t.m_128405_("Target", plan.targetPlotCount);
            ListTag plots = new ListTag();
            for (Plot plot : plan.plots) {
                CompoundTag p = new CompoundTag();
                p.m_128356_("Pos", plot.pos.m_121878_());
                p.m_128405_("Road", plot.roadIndex);
                p.putBoolean("Built", plot.built);
                p.putBoolean("RoadBuilt", plot.roadBuilt);
                plots.add(p);
            }
            t.m_128365_("Plots", plots);
            ListTag roads = new ListTag();
            for (RoadSegment s : plan.roads) {
                CompoundTag r = new CompoundTag();
                r.m_128356_("A", s.a.m_121878_());
                r.m_128356_("B", s.b.m_121878_());
                r.putBoolean("Primary", s.primary);
                r.putBoolean("Built", s.built);
                r.m_128405_("Parent", s.parentIndex);
                roads.add(r);
            }
            t.m_128365_("Roads", roads);
            plans.add(t);
        }
        tag.m_128365_("Plans", plans);
        return tag;
    }
}
