package com.example.villagerecruits.structures.cityplan;

import com.example.villagerecruits.data.CityPlanSaveData;
import com.example.villagerecruits.economy.PopulationCap;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.structures.RoadGround;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Gestore dei piani CITTA':
 * mappa in memoria di {@code centro -> CityPlan}, persistita via {@link CityPlanSaveData} (World Data).
 *
 * <p>Ogni piano ha un obiettivo {@link CityPlan#targetPlotCount} derivato dal CAP di popolazione
 * ({@link PopulationCap#effectiveCap}). Quando il cap supera l'obiettivo, il piano viene RIGENERATO piu' ampio
 * con lo stesso seed ({@code plan.seed}), riportando lo stato costruito di lotti e strade.</p>
 */
public final class CityPlanManager {
    /**
     * Static holder only; all state lives in the shared PLANS map below.
     */
    private CityPlanManager() {}

    /** centerKey -> piano. */
    private static final Map<Long, CityPlan> PLANS = new HashMap<>();

    public static CityPlan getByCenter(BlockPos center) {
        // A null center yields null rather than failing in centerKey.
        return center == null ? null : PLANS.get(VillageFaction.centerKey(center));
    }

    /** Accesso alla mappa completa (per la persistenza). */
    public static Map<Long, CityPlan> getAll() { return PLANS; }

    public static void put(CityPlan plan) {
        // Plans without a center cannot be keyed, so they are silently dropped.
        if (plan == null || plan.center == null) return;
        PLANS.put(VillageFaction.centerKey(plan.center), plan);
    }

    /**
     * Clears memory only; nothing is marked dirty, so saved data is untouched.
     */
    public static void reset() { PLANS.clear(); }

    /** Ritorna (generando se assente) il piano della fazione, dimensionato al CAP effettivo corrente, ESPANDENDOLO
     * se il cap supera l'obiettivo attuale. */
    public static CityPlan ensurePlan(ServerLevel level, VillageFaction faction) {
        if (faction == null) return null;
        return ensurePlan(level, faction, faction.center);
    }

    public static CityPlan ensurePlan(ServerLevel level, VillageFaction faction, BlockPos expectedCenter) {
        if (faction == null || expectedCenter == null) return null;
        ensureLoaded(level);
        long key = VillageFaction.centerKey(expectedCenter);
        // The target is at least one plot, even when the effective cap is zero or negative.
        int target = Math.max(1, PopulationCap.effectiveCap(faction, expectedCenter));
        CityPlan plan = PLANS.get(key);

        if (plan == null) {
            // Prima volta: seed casuale, conservato nel piano per le rigenerazioni successive.
            long seed = level.random.nextLong();
            plan = CityPlanGenerator.generate(level, faction.id, expectedCenter, target, seed);
            PLANS.put(key, plan);
            markDirty(level);
            return plan;
        }

        // Espansione su richiesta: se il bisogno supera l'obiettivo attuale, rigenera piu' ampio (seed stabile).
        if (target > plan.targetPlotCount) {
            // Uses the stored factionId, not the caller's faction, so an owner set by transferPlan
            // survives growth.
            CityPlan grown = CityPlanGenerator.generate(level, plan.factionId, expectedCenter, target, plan.seed);
            carryOver(plan, grown);
            PLANS.put(key, grown);
            markDirty(level);
            return grown;
        }
        // A cap at or below the current target never shrinks the plan.
        return plan;
    }

    /** Trasferisce lo stato costruito/strada dai lotti e dalle strade del piano vecchio a quelli del nuovo (match per
     * indice del lotto e per estremi X/Z della strada), cosi' l'espansione non ri-costruisce da zero. */
    private static void carryOver(CityPlan oldPlan, CityPlan newPlan) {
        // Plots match by list position only; plots past the old count keep the generator's state.
        int n = Math.min(oldPlan.plots.size(), newPlan.plots.size());
        for (int i = 0; i < n; i++) {
            Plot o = oldPlan.plots.get(i);
            Plot p = newPlan.plots.get(i);
            p.built = o.built;
            p.roadBuilt = o.roadBuilt;
        }
        // Each new road takes the state of the first old road with the same endpoints; parentIndex
        // is not copied.
        for (RoadSegment nr : newPlan.roads) {
            for (RoadSegment or : oldPlan.roads) {
                if (sameRoad(nr, or)) {
                    nr.built = or.built;
                    break;
                }
            }
        }
    }

    /**
     * Compares X and Z only, so a road regenerated at another height still matches; swapped
     * endpoints do not.
     */
    private static boolean sameRoad(RoadSegment s, RoadSegment t) {
        return s.a.getX() == t.a.getX() && s.a.getZ() == t.a.getZ()
                && s.b.getX() == t.b.getX() && s.b.getZ() == t.b.getZ();
    }

    /**
     * Prepara l'INFRASTRUTTURA per un lotto: risale la catena di segmenti non ancora costruiti dal segmento del
     * lotto verso il centro (via {@link RoadSegment#parentIndex}) e li traccia con {@link CityRoadPlanner}
     * dal PIU' VICINO AL CENTRO VERSO L'ESTERNO (genitore prima del figlio).
     * Idempotente: i segmenti gia' {@code built} non si ri-posano.
     *
     * @return true se almeno un segmento e' stato tracciato
     */
    public static boolean prepareInfrastructure(ServerLevel level, CityPlan plan, Plot plot) {
        boolean did = false;
        // If the plot has no road, the loop never runs and the method returns false.
        RoadSegment plotRoad = plan.roadOf(plot);
        // CATENA di segmenti non ancora costruiti: si risale dal terminale fino a un segmento gia' {@code built}
        // o alla radice; il contatore evita cicli nei parentIndex.
        List<RoadSegment> chain = new ArrayList<>();
        int guard = 0;
        // Walks from the plot's segment toward the root and stops at a built segment, a root or an
        // out-of-range parent. The guard caps the chain at roads.size()+1 entries, so a
        // parentIndex cycle ends.
        for (RoadSegment c = plotRoad; c != null && !c.built && guard++ <= plan.roads.size();
                c = (c.parentIndex >= 0 && c.parentIndex < plan.roads.size()) ? plan.roads.get(c.parentIndex) : null) {
            chain.add(c);
        }
        // Traccia in ordine centro->esterno: ogni figlio parte alla quota di fine del genitore appena tracciato.
        Map<RoadSegment, Integer> laidTipY = new HashMap<>();
        // The chain runs from plot to center, so it is walked backwards to lay each parent before
        // its child.
        for (int i = chain.size() - 1; i >= 0; i--) {
            RoadSegment c = chain.get(i);
            // A segment listed twice because of a cycle is already built by its second visit.
            if (c.built) continue;
            int startY = connectStartY(level, plan, c, laidTipY);
            int tipY = CityRoadPlanner.layStreet(level, plan, c, startY);
            laidTipY.put(c, tipY);
            c.built = true;
            did = true;
        }
        // The save is marked only when a segment was actually laid.
        if (did) markDirty(level);
        return did;
    }

    /** Quota di PARTENZA del segmento: la fine del genitore già tracciato, oppure il
     *  ground reale al suo start (radice / genitore non tracciato in questa chiamata). */
    private static int connectStartY(ServerLevel level, CityPlan plan, RoadSegment c,
                                     Map<RoadSegment, Integer> laidTipY) {
        RoadSegment parent = (c.parentIndex >= 0 && c.parentIndex < plan.roads.size())
                ? plan.roads.get(c.parentIndex) : null;
        // The parent's end height is used only if the parent was laid in this same call.
        if (parent != null && laidTipY.containsKey(parent)) {
            return laidTipY.get(parent);
        }
        int ox = c.a.getX(), oz = c.a.getZ();
        // Shifting by 4 turns block coordinates into chunk coordinates, e.g. x=37 gives chunk 2
        // and x=-1 gives chunk -1.
        return level.hasChunk(ox >> 4, oz >> 4)
                ? RoadGround.surfaceYNoTrees(level, ox, oz)
                : Integer.MIN_VALUE; // chunk non caricato: quota sconosciuta
    }

    /** Passaggio di proprietà di un piano tra fazioni. Senza piano conosciuto crea un piano
     *  vuoto intestato alla nuova fazione, con obiettivo massimo così da non essere rigenerato. */
    public static void transferPlan(ServerLevel level, String oldFactionId,
                                    String newFactionId, BlockPos center) {
        if (center == null) return;
        ensureLoaded(level);
        long k = VillageFaction.centerKey(center);
        CityPlan plan = PLANS.get(k);
        if (plan != null) {
            plan.factionId = newFactionId;
        } else {
            plan = new CityPlan(newFactionId, center);
            // With the maximum target, ensurePlan never finds target larger, so it never
            // regenerates this plan.
            plan.targetPlotCount = Integer.MAX_VALUE; // niente generazione forzata
            PLANS.put(k, plan);
        }
        markDirty(level);
    }

    private static void markDirty(ServerLevel level) {
        // Save failures are swallowed, so a missing store never breaks gameplay.
        try { CityPlanSaveData.get(store(level)).setDirty(); } catch (Throwable ignored) {}
    }

    /** Carica il SavedData dei piani dal MONDO OVERWORLD (un solo store condiviso). */
    public static void ensureLoaded(ServerLevel level) {
        try { CityPlanSaveData.get(store(level)); } catch (Throwable ignored) {}
    }

    private static ServerLevel store(ServerLevel level) {
        ServerLevel ow = level.getServer().overworld();
        // Falls back to the given level when the overworld is unavailable.
        return (ow != null) ? ow : level;
    }

    /** Segnala che lo stato di un piano e' cambiato (costruzioni, strade) -> da persistere. */
    public static void setDirty(ServerLevel level) { markDirty(level); }
}
