/*
 * Checks PopulationCap. effectiveCap clamps a center's cap into [1, 20], recomputeFromBeds counts
 * beds near a center and only ever raises its cap, and the faction's currentPopulationCap follows
 * the capital alone.
 */
package com.example.villagerecruits.economy;

import static com.example.villagerecruits.economy.PopulationCap.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.faction.*;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class PopulationCapTest extends ServerTest {
    /** Caps clamp to [1, 20]; beds in radius only raise; faction cap follows the capital. */
    @Test
    void capsFromBeds() {
        run("join A 8 65 8", "A /vrforceexpansion v", "/setblock 99 65 8 red_bed");
        var f = VillageFactionManager.getFaction("v");
        BlockPos c = f.center, d = new BlockPos(24, 64, 8), e = d.m_7918_(16, 0, 0);
        f.currentPopulationCap = 30;
        // With currentPopulationCap at 30, effectiveCap stores the clamped 20 as e's center cap.
        effectiveCap(f, e);
        assertEquals(20, f.getCenterCap(e));
        f.currentPopulationCap = 0;
        assertEquals(4, effectiveCap(f, d));
        for (int i = 0; i < 7; i++) run("/setblock 1" + i + " 65 9 red_bed");
        // d is not the capital, so its recompute reports a change but leaves currentPopulationCap
        // at 0. The bed at x 99 lies outside the radius.
        assertTrue(recomputeFromBeds(level(), f, d));
        assertEquals(0, f.currentPopulationCap);
        assertTrue(recomputeFromBeds(level(), f, c));
        assertEquals(11, f.currentPopulationCap);
        f.setCenterCap(c, 15);
        // The seven beds give 11, which is below the 15 just set, so nothing is lowered and false
        // comes back.
        assertFalse(recomputeFromBeds(level(), f, c));
        f.setCenterCap(c, 99);
        assertEquals(20, effectiveCap(f, c));
    }
}
