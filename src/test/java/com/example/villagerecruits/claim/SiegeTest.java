/*
 * Drives the siege start, tick, end and success commands against faction a, then checks the
 * results in shared state: AttackLockManager locks, VillageCenterOwnershipData owners,
 * VillageFactionManager factions, scoreboard teams, VillageSlots, production sites and city plans.
 * The number pairs act as chunk coordinates, so 0 0 covers the center C at 8 64 8. In success(), a
 * non-capital center is lost first, so that when the capital falls the split of the remaining
 * center can be seen.
 */
package com.example.villagerecruits.claim;

import static com.example.villagerecruits.diplomacy.AttackLockManager.isLocked;
import static com.example.villagerecruits.faction.VillageFactionManager.getFaction;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.structures.*;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;
import com.example.villagerecruits.structures.production.*;
import java.util.Set;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class SiegeTest extends ServerTest {
    private static final BlockPos C = new BlockPos(8, 64, 8);

    /** Start locks and recalls, ticks cancel while the garrison lives, end unlocks. */
    @Test
    void startTickEnd() {
        // The recruit is summoned 22 blocks from C, so finding it at C afterwards shows that the
        // siege start recalled it.
        run("/vrforceexpansion a", "/summon recruits:recruit 8 65 30", "siege start 0 0 a", "wait 30");
        // Index 0 is taken to be the summoned recruit.
        var r = level().getAllEntities().get(0);
        assertTrue(isLocked(C));
        assertEquals(C, r.m_20183_());
        // While a live garrison recruit is present, each tick reports a cancel; after the kill it
        // reports not canceled.
        assertTrue(run("siege tick 0 0 a").contains(": canceled"));
        r.kill();
        assertTrue(run("siege tick 0 0 a").contains(": not"));
        run("siege end 0 0 a");
        assertFalse(isLocked(C));
    }

    /** Capital kept, then lost: center, recruits, team, workers move; a splits (its other center's slots, site and plan go along), is dropped; players told, paid. */
    @Test
    void success() {
        // Three players found three centers of a: 8 64 8, 8 64 408 and 408 64 8. The pair 0 25 is
        // the chunk of B's center (408/16 floors to 25), so b takes only that center and C stays
        // a's capital, as the owner checks below show.
        run("/vrforceexpansion a", "join B 8 65 408", "B /vrforceexpansion a", "join C 408 65 8", "C /vrforceexpansion a",
                "/summon recruits:recruit 8 65 9", "/summon workers:worker 8 65 10", "B /vrjoinassault a", "siege start 0 25 a", "siege success 0 25 b");
        var own = VillageCenterOwnershipData.get(level());
        var sb = level().m_6188_();
        // Index 3 is taken to be the summoned worker; it is put on team a by hand so that its move
        // to team b can be seen.
        var w = level().getAllEntities().get(3);
        sb.m_6546_(w.m_6302_(), sb.m_83489_("a"));
        BlockPos c2 = new BlockPos(408, 64, 8);
        // c2 gets a slot and a mine, so the split of a must carry both to the new faction.
        VillageSlots.record("a", c2);
        VillageProductionManager.register(level(), "a", c2, c2, ProductionSubtype.MINE);
        assertEquals("b", own.getOwner(new BlockPos(8, 64, 408)));
        assertEquals(C, getFaction("a").center);
        assertNull(getFaction("a_center_1"));
        // Losing the capital leaves c2 as a's only center; it becomes faction a_center_1 and a
        // itself is removed.
        String out = run("siege start 0 0 a", "siege success 0 0 b");
        var r = level().getAllEntities().get(2);
        assertEquals("b", own.getOwner(C));
        assertTrue(getFaction("b").recruits.contains(r.m_20148_()));
        assertEquals("b", r.m_5647_().m_5758_());
        assertEquals("b", w.m_5647_().m_5758_());
        assertEquals(c2, getFaction("a_center_1").center);
        assertEquals("a_center_1", own.getOwner(c2));
        assertEquals(Set.of(c2), VillageSlots.slotsOf("a_center_1"));
        assertEquals("a_center_1", VillageProductionManager.SITES.get(c2).factionId);
        assertEquals("a_center_1", CityPlanManager.getByCenter(c2).factionId);
        assertNull(getFaction("a"));
        assertTrue(out.contains("[to B] [Villages] b conquered the center of a at [8, 8]"));
        assertTrue(out.contains("[to B] Assault won by b: +10 emeralds"));
    }
}
