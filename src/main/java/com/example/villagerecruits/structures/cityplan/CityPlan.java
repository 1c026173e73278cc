package com.example.villagerecruits.structures.cityplan;

import java.util.*;

import net.minecraft.core.BlockPos;

/** The plots and road tree planned around one village center. */
public class CityPlan {
    public String factionId;
    public BlockPos center;
    public long seed;
    public int targetPlotCount;
    public final List<Plot> plots = new ArrayList<>();
    public final List<RoadSegment> roads = new ArrayList<>();

    public CityPlan(String factionId, BlockPos center) { this.factionId = factionId; this.center = center; }

    /** The road serving the plot, or null. */
    public RoadSegment roadOf(Plot plot) {
        return plot.roadIndex >= 0 && plot.roadIndex < roads.size() ? roads.get(plot.roadIndex) : null;
    }
}
