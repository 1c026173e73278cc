/*
 * Computes a protection radius per village center from its city plan and cancels monster spawns
 * inside the radius of any faction's center. The same radiusFor also bounds the embargo, recruit
 * claiming on join and the spawn protect command, so changing it moves all of those boundaries.
 */
package com.example.villagerecruits.events;

import com.example.villagerecruits.faction.*;
import com.example.villagerecruits.structures.cityplan.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Denies hostile spawns inside a village's radius. */
@Mod.EventBusSubscriber(modid = "village_recruits")
public final class MobSpawnProtection {
    private MobSpawnProtection() {}

    private static final int BASE_RADIUS = 48, MARGIN = 16;

    /** How far the center's city plan reaches (farthest plot plus a margin), at least the base radius. */
    public static int radiusFor(VillageFaction faction, BlockPos center) {
        CityPlan plan = CityPlanManager.getByCenter(center);
        double max = 0;
        if (plan != null)
            for (Plot p : plan.plots) {
                double dx = p.pos.getX() - center.getX(), dz = p.pos.getZ() - center.getZ();
                max = Math.max(max, dx * dx + dz * dz);
            }
        // Example: a farthest plot 30 east and 40 south lies 50 away, and adding MARGIN gives 66.
        // With no plan, or with all plots within 32 blocks, the result is BASE_RADIUS 48.
        return Math.max(BASE_RADIUS, (int) Math.ceil(Math.sqrt(max)) + MARGIN);
    }

    /** Whether (x, z) lies within the village radius of that center. */
    public static boolean isInside(VillageFaction faction, BlockPos center, double x, double z) {
        double dx = x - center.getX(), dz = z - center.getZ(), r = radiusFor(faction, center);
        // Compares squared horizontal distances only, and the radius is recomputed from the plan
        // on every call.
        return dx * dx + dz * dz <= r * r;
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getEntity().m_6095_().getCategory() != MobCategory.MONSTER) return;
        for (VillageFaction f : VillageFactionManager.getAllFactions()) {
            // Works on a copy, so adding the capital leaves the faction's own list untouched.
            List<BlockPos> centers = new ArrayList<>(f.additionalCenters);
            if (f.center != null) centers.add(f.center);
            for (BlockPos c : centers)
                if (isInside(f, c, event.getX(), event.getZ())) { event.setSpawnCancelled(true); return; }
        }
    }
}
