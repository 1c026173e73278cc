/*
 * Checks VillageEconomySystem in three parts. The timed cycle turns villagers near a center into
 * treasury, expansion and construction points. Production sites registered with
 * VillageProductionManager.register are credited offline after a grace period, and their materials
 * land on the faction. Stored ore is smelted at a forge.
 */
package com.example.villagerecruits.economy;

import static com.example.villagerecruits.economy.VillageEconomySystem.*;
import static com.example.villagerecruits.faction.VillageFactionManager.getOrCreate;
import static com.example.villagerecruits.structures.production.ProductionSubtype.*;
import static com.example.villagerecruits.structures.production.VillageProductionManager.register;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import java.util.Map;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class EconomyTest extends ServerTest {
    /** 3 villagers in range make 15: treasury 15-3, expansion capped, construction 2. */
    @Test
    void cycle() {
        // The villager at z 130 is far from the center and adds nothing; only the three at z 0 to
        // 2 count.
        run("/vrforceexpansion v", "/summon minecraft:villager 8 65 130");
        for (int i = 0; i < 3; i++) run("/summon minecraft:villager 8 65 " + i);
        var f = getOrCreate("v");
        // 9999 is one below the 10000 cap, so any gain shows the clamp.
        f.expansionPoints = 9999;
        run("wait 3000");
        assertEquals(12, f.economyPoints);
        assertEquals(10000, f.expansionPoints);
        assertEquals(2, f.constructionPoints);
    }

    /** Offline yield after the grace period, loaded sites refresh; iron smelts first. */
    @Test
    void offlineAndSmelting() {
        var f = getOrCreate("v");
        BlockPos c = new BlockPos(8, 64, 8), far = new BlockPos(808, 64, 8);
        register(level(), "v", c, c, LUMBER);
        var s = register(level(), "v", far, far, FARM);
        // One tick short of OFFLINE_GRACE_TICKS nothing is credited; the next tick crosses it.
        run("wait " + (OFFLINE_GRACE_TICKS - 1));
        creditOfflineProduction(level(), f, null);
        assertTrue(f.materials.isEmpty());
        // A standing at 808 keeps the far farm loaded, so it only refreshes lastLoadedTick. The
        // credit is just the lumber site's WOOD=8.
        run("wait 1", "join A 808 65 8");
        creditOfflineProduction(level(), f, null);
        assertEquals("{WOOD=8}", f.materials.toString());
        assertEquals(2400, s.lastLoadedTick);
        f.oreCounts.putAll(Map.of("minecraft:raw_iron", 10, "minecraft:raw_copper", 5, "minecraft:coal", 12));
        register(level(), "v", c, far.m_7918_(1, 0, 0), FORGE);
        // Iron is smelted before copper. The expected map keeps 2 raw iron and 1 raw copper and
        // has no coal entry left.
        smeltOres(level(), f);
        assertEquals(Map.of("minecraft:raw_iron", 2, "minecraft:raw_copper", 1, "iron_ingot", 8, "copper_ingot", 4), f.oreCounts);
    }
}
