/*
 * Checks WorkerBuildDispatcher.dispatch. A build is paid from construction points, its slot is
 * recorded in VillageSlots, and its blocks are placed at once or over ticks; a structure with a
 * production subtype also registers a site. at() tells a built block by its name containing
 * planks.
 */
package com.example.villagerecruits.structures;

import static com.example.villagerecruits.structures.meta.StructureMetaStore.get;
import static com.example.villagerecruits.structures.workers.VillageBuilderManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.faction.*;
import com.example.villagerecruits.structures.production.VillageProductionManager;
import com.example.villagerecruits.structures.workers.*;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class BuildTest extends ServerTest {
    boolean at(int x, int y, int z) { return level().m_8055_(new BlockPos(x, y, z)).getBlock().toString().contains("planks"); }
    boolean go(int x, String k) { return WorkerBuildDispatcher.dispatch(level(), "v", new BlockPos(x, 64, 8), new WorkerStructureProvider.Chosen(get("village_recruits:" + k))); }

    /** Paid, recorded, built at once or by ticks near players if allowed; subtype adds a site. */
    @Test
    void dispatch() {
        allowBuildNearPlayers = turboBuild = false;
        var f = VillageFactionManager.getOrCreate("v");
        f.center = new BlockPos(8, 64, 8);
        f.constructionPoints = 20;
        run("join B 530 65 8");
        assertTrue(go(30, "lumber_camp"));
        // The lumber camp cost 15 of the 20 points; the 5 left are too few for the house that
        // follows.
        assertEquals(5, f.constructionPoints);
        assertTrue(VillageSlots.slotsOf("v").contains(new BlockPos(30, 64, 8)));
        assertTrue(at(27, 67, 6));
        assertEquals(1, VillageProductionManager.sitesOf("v").size());
        assertFalse(go(60, "house"));
        f.constructionPoints = 10;
        // Once A has joined, the house is refused until allowBuildNearPlayers is set. After that
        // it builds over ticks, and the block at 62 68 10 appears within one tick only with
        // turboBuild.
        run("join A 508 65 8");
        assertFalse(go(60, "house"));
        allowBuildNearPlayers = true;
        assertTrue(go(60, "house"));
        run("wait 1");
        assertFalse(at(62, 68, 10));
        turboBuild = true;
        run("wait 1");
        assertTrue(at(62, 68, 10));
        // allowBuildNearPlayers and turboBuild are static, so leaving them set would carry over
        // into later tests in the same JVM.
        allowBuildNearPlayers = turboBuild = false;
    }
}
