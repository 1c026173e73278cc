package com.example.villagerecruits.structures.cityplan;

import net.minecraft.core.BlockPos;

/** A building plot of a {@link CityPlan}, served by the road at {@code roadIndex} (-1 = none). */
public class Plot {
    public BlockPos pos;
    public int roadIndex = -1;
    public boolean built, roadBuilt;

    public Plot() {}

    public Plot(BlockPos pos, int roadIndex) { this.pos = pos; this.roadIndex = roadIndex; }
}
