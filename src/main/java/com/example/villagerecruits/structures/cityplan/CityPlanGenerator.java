/*
 * Lays out a city plan as spokes of roads from the center. The first SPOKES roads start at the
 * center, and each later road i extends road i - SPOKES on the same spoke one STEP farther out.
 * Each road gets one plot SIDE blocks to its left or right. All positions come from random sources
 * seeded by the seed and index, so reruns match.
 */
package com.example.villagerecruits.structures.cityplan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/** Plots beside {@link #SPOKES} streets out from the center; plot and road i depend only on the seed and i. */
public final class CityPlanGenerator {
    private CityPlanGenerator() {}

    static final int SPOKES = 4, STEP = 14, SIDE = 6;

    /** A plan of {@code target} plots (at least one) for the center, deterministic for the seed. */
    public static CityPlan generate(ServerLevel level, String factionId, BlockPos center, int target, long seed) {
        CityPlan plan = new CityPlan(factionId, center);
        plan.seed = seed;
        plan.targetPlotCount = target;
        for (int i = 0; i < Math.max(1, target); i++) {
            BlockPos from = i < SPOKES ? center : point(center, seed, i - SPOKES);
            BlockPos to = point(center, seed, i);
            RoadSegment road = new RoadSegment(from, to, i < SPOKES);
            road.parentIndex = i < SPOKES ? -1 : i - SPOKES;
            plan.roads.add(road);
            double a = angle(seed, i) + (rng(seed, i).m_188503_(2) == 0 ? Math.PI / 2 : -Math.PI / 2);
            plan.plots.add(new Plot(to.m_7918_((int) Math.round(Math.cos(a) * SIDE), 0,
                    (int) Math.round(Math.sin(a) * SIDE)), i));
        }
        return plan;
    }

    private static RandomSource rng(long seed, int i) {
        return RandomSource.create(seed ^ (i + 1L) * 0x9E3779B97F4A7C15L);
    }

    private static double angle(long seed, int i) {
        return RandomSource.create(seed).m_188500_() * Math.PI * 2 + (i % SPOKES) * Math.PI * 2 / SPOKES;
    }

    private static BlockPos point(BlockPos c, long seed, int i) {
        RandomSource r = rng(seed, i);
        // Road i ends (i / SPOKES + 1) * STEP blocks out, plus up to 2 blocks of jitter per axis.
        // For example, i = 5 ends 28 blocks out on spoke 1, continuing road 1, which ends at 14.
        double d = (i / SPOKES + 1) * STEP, a = angle(seed, i);
        return c.m_7918_((int) Math.round(Math.cos(a) * d) + r.m_188503_(5) - 2, 0,
                (int) Math.round(Math.sin(a) * d) + r.m_188503_(5) - 2);
    }
}
