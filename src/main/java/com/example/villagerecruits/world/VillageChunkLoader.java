/*
 * Keeps village center chunks force-loaded until a game-tick deadline. hold() adds a Forge ticket
 * the first time a center is held and afterwards only moves the deadline later. The end-of-tick
 * handler drops tickets whose deadline has passed, and server stop drops them all. Holds are keyed
 * by the center's packed position, giving one record per center.
 */
package com.example.villagerecruits.world;

import com.example.villagerecruits.VillageRecruitsMod;
import com.example.villagerecruits.faction.VillageFaction;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Keeps village centers' chunks loaded (ticking) for a while. */
@Mod.EventBusSubscriber(modid = VillageRecruitsMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VillageChunkLoader {
    private record Hold(ServerLevel level, BlockPos center, long until) {}

    private static final Map<Long, Hold> HOLDS = new HashMap<>();

    private VillageChunkLoader() {}

    /** Force-loads the center's chunk for ticks game ticks (extends a running hold). */
    public static void hold(ServerLevel level, BlockPos center, long ticks) {
        long key = VillageFaction.centerKey(center);
        long until = level.m_46467_() + ticks;
        Hold h = HOLDS.get(key);
        if (h == null) force(level, center, true);
        else until = Math.max(until, h.until());
        HOLDS.put(key, new Hold(level, center, until));
    }

    public static boolean isHeld(BlockPos center) {
        return HOLDS.containsKey(VillageFaction.centerKey(center));
    }

    public static int heldCount() {
        return HOLDS.size();
    }

    private static void force(ServerLevel level, BlockPos c, boolean add) {
        // The final true makes the ticket a ticking one, so the chunk's entities keep updating.
        ForgeChunkManager.forceChunk(level, VillageRecruitsMod.MODID, c, c.m_123341_() >> 4, c.m_123343_() >> 4, add, true);
    }

    /** Releases holds whose end has passed. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        HOLDS.values().removeIf(h -> {
            // A hold lasts through its until tick and is released on the first tick after it.
            if (h.level().m_46467_() <= h.until()) return false;
            force(h.level(), h.center(), false);
            return true;
        });
    }

    /** Releases every hold, so no ticket outlives the server. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        HOLDS.values().forEach(h -> force(h.level(), h.center(), false));
        HOLDS.clear();
    }
}
