package com.example.villagerecruits.structures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** Ground height for roads and builds. */
public final class RoadGround {
    private RoadGround() {}

    /** The y of the topmost block at (x, z) that is neither air, a log nor leaves. */
    public static int surfaceYNoTrees(ServerLevel level, int x, int z) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
        for (; y > -64; y--) {
            BlockState s = level.m_8055_(new BlockPos(x, y, z));
            if (!s.m_60795_() && !s.m_204336_(BlockTags.f_13106_) && !s.m_204336_(BlockTags.f_13035_)) break;
        }
        return y;
    }
}
