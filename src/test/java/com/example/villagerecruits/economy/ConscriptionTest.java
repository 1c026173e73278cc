/*
 * Checks that villagers near a center are turned into its recruits, counted with
 * VRQueries.countRecruitsAtCenter. Online centers convert in passes. An unloaded center is first
 * held by VillageChunkLoader and converts 100 ticks later.
 */
package com.example.villagerecruits.economy;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.network.VRQueries;
import com.example.villagerecruits.world.VillageChunkLoader;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ConscriptionTest extends ServerTest {
    private void villagers(int x, int n) { for (int i = 0; i < n; i++) run("/summon minecraft:villager " + x + " 65 " + i); }

    private int recruits(String id, int x) { return VRQueries.countRecruitsAtCenter(level(), id, new BlockPos(x, 64, 8)); }

    /** A pass converts min(deficit, spare, 2) into village recruits (at the scan box's corner too), up to 5, keeping 3. */
    @Test
    void online() {
        run("/vrforceexpansion village_a", "join B 136 65 8", "B /vrforceexpansion village_b");
        // Twelve villagers leave 9 spare above the 3 kept. The first pass converts min(5, 9, 2) =
        // 2, and later passes add 2 and then 1, stopping at the cap of 5.
        villagers(8, 12);
        // These villagers stand 44 blocks from village_b's center on both axes, which is the scan
        // box's corner; 4 minus the 3 kept leaves 1 to convert.
        for (int i = 0; i < 4; i++) run("/summon minecraft:villager 180 65 52");
        run("wait 1200");
        assertEquals(2, recruits("village_a", 8));
        run("wait 3600");
        assertEquals(5, recruits("village_a", 8));
        assertEquals(1, recruits("village_b", 136));
    }

    /** An unloaded center is held, 100 ticks later ceil(0.25 * 9 spare) convert. */
    @Test
    void offline() {
        run("/vrforceexpansion village_c");
        villagers(8, 12);
        BlockPos c = new BlockPos(8, 64, 8);
        // Waits one tick at a time, up to 1200 ticks, until the center is held, so the 100-tick
        // count below starts from the hold.
        for (int i = 0; i < 1200 && !VillageChunkLoader.isHeld(c); i++) run("wait 1");
        run("wait 99");
        assertEquals(0, recruits("village_c", 8));
        run("wait 1");
        // 12 - 3 = 9 spare, and ceil(0.25 * 9) = 3.
        assertEquals(3, recruits("village_c", 8));
    }
}
