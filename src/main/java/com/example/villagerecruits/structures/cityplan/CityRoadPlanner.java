package com.example.villagerecruits.structures.cityplan;

import com.example.villagerecruits.structures.RoadGround;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

/** Lays the streets of a city plan as dirt path. */
public final class CityRoadPlanner {
    private CityRoadPlanner() {}

    /** Path from s.a to s.b on the ground ignoring trees (first at startY unless MIN_VALUE); returns the y at b. */
    public static int layStreet(ServerLevel level, CityPlan plan, RoadSegment s, int startY) {
        int x0 = s.a.getX(), z0 = s.a.getZ(), dx = s.b.getX() - x0, dz = s.b.getZ() - z0;
        int n = Math.max(Math.abs(dx), Math.abs(dz)), y = startY;
        for (int k = 0; k <= n; k++) {
            int x = x0 + (n == 0 ? 0 : Math.round((float) dx * k / n));
            int z = z0 + (n == 0 ? 0 : Math.round((float) dz * k / n));
            y = k == 0 && startY != Integer.MIN_VALUE ? startY : RoadGround.surfaceYNoTrees(level, x, z);
            level.m_7731_(new BlockPos(x, y, z), Blocks.f_152481_.m_49966_(), 3);
        }
        return y;
    }
}
