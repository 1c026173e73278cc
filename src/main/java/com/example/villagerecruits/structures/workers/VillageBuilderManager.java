package com.example.villagerecruits.structures.workers;

import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.structures.*;
import com.example.villagerecruits.structures.meta.StructureMeta;
import com.example.villagerecruits.structures.production.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Enacts village builds: paid, recorded, placed at once or raised block by block while players are near. */
@Mod.EventBusSubscriber(modid = "village_recruits")
public final class VillageBuilderManager {
    private VillageBuilderManager() {}

    /** Builds may rise while a player is near (/vrbuildconsent). */
    public static boolean allowBuildNearPlayers;
    /** More blocks a tick (/vrbuildfast). */
    public static boolean fastBuild;
    /** The whole rest on the next tick (/vrbuildturbo). */
    public static boolean turboBuild;

    private record Job(ServerLevel level, ArrayDeque<BlockPos> todo) {}

    private static final List<Job> JOBS = new ArrayList<>();

    /** Pays, records the slot, places the build (queued when a player is near), registers its site; false if not enacted. */
    public static boolean enactBuild(ServerLevel level, VillageFaction faction, BlockPos slot,
                                     WorkerStructureProvider.Chosen chosen, boolean playerNear) {
        StructureMeta m = chosen.meta;
        if (m == null || faction.constructionPoints < m.cost || playerNear && !allowBuildNearPlayers) return false;
        faction.constructionPoints -= m.cost;
        VillageSlots.record(faction.id, slot);
        ArrayDeque<BlockPos> blocks = blocksOf(level, slot, m);
        if (playerNear) JOBS.add(new Job(level, blocks));
        else place(level, blocks, blocks.size());
        ProductionSubtype sub = ProductionSubtype.parse(m.subtype);
        if (sub != null) VillageProductionManager.register(level, faction.id, nearestCenter(faction, slot), slot, sub);
        return true;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        JOBS.removeIf(j -> {
            place(j.level, j.todo, turboBuild ? j.todo.size() : fastBuild ? 8 : 1);
            return j.todo.isEmpty();
        });
    }

    private static void place(ServerLevel level, ArrayDeque<BlockPos> todo, int n) {
        for (int i = 0; i < n && !todo.isEmpty(); i++) level.m_7731_(todo.poll(), Blocks.f_50705_.m_49966_(), 3);
    }

    /** A plank floor on the ground, then the walls. */
    private static ArrayDeque<BlockPos> blocksOf(ServerLevel level, BlockPos slot, StructureMeta m) {
        int w = Math.max(1, m.width), d = Math.max(1, m.depth);
        int x0 = slot.getX() - w / 2, z0 = slot.getZ() - d / 2;
        int y0 = RoadGround.surfaceYNoTrees(level, slot.getX(), slot.getZ());
        ArrayDeque<BlockPos> out = new ArrayDeque<>();
        for (int h = 0; h <= Math.max(0, m.height); h++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++)
                    if (h == 0 || x == 0 || z == 0 || x == w - 1 || z == d - 1) out.add(new BlockPos(x0 + x, y0 + h, z0 + z));
        return out;
    }

    private static BlockPos nearestCenter(VillageFaction f, BlockPos slot) {
        BlockPos best = f.center;
        for (BlockPos c : f.additionalCenters)
            if (best == null || c.m_123331_(slot) < best.m_123331_(slot)) best = c;
        return best == null ? slot : best;
    }
}
