/*
 * Checks CityPlanManager. ensurePlan sizes a plan to the center's cap, and a regrown plan keeps
 * what is already built. prepareInfrastructure lays roads, /vrevolution builds the next plot, and
 * transferPlan hands the plan to another faction. A restart then shows the plan and its built
 * flags were saved.
 */
package com.example.villagerecruits.structures;

import static com.example.villagerecruits.structures.cityplan.CityPlanManager.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.faction.*;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class CityPlanTest extends ServerTest {
    Object at(BlockPos p, int y) { return level().m_8055_(new BlockPos(p.getX(), y, p.getZ())).getBlock(); }

    /** Sized to cap, regrown on its seed keeping built state; roads under trees; next plot built; moved; kept. */
    @Test
    void plans() {
        var f = VillageFactionManager.getOrCreate("v");
        BlockPos c = f.center = new BlockPos(8, 64, 8);
        var p = ensurePlan(level(), f);
        assertEquals(4, p.plots.size());
        p.plots.get(0).built = p.roads.get(0).built = true;
        f.setCenterCap(c, 9);
        // Raising the cap to 9 regrows the plan from the same seed, and plot 0 keeps the built
        // flag set above.
        var g = ensurePlan(level(), f);
        assertEquals(9, g.roads.size());
        assertTrue(g.plots.get(0).built);
        BlockPos a = g.roads.get(4).a, b = g.roads.get(8).b;
        // Stone at y 65 sits on road 4's end. Logs at y 65 and 66 with leaves at 67 make a tree on
        // road 8's end, and the road there must go in at y 64, under the tree.
        run("/setblock " + a.getX() + " 65 " + a.getZ() + " stone");
        for (int y = 5; y < 8; y++) run("/setblock " + b.getX() + " 6" + y + " " + b.getZ() + " oak_" + (y < 7 ? "log" : "leaves"));
        assertTrue(prepareInfrastructure(level(), g, g.plots.get(8)));
        assertSame(f_152481_, at(a, 65));
        assertSame(f_152481_, at(b, 64));
        // The center's own column gets no road block.
        assertNotSame(f_152481_, at(c, 64));
        f.constructionPoints = 100;
        // With 100 points, /vrevolution builds plot 1, making 2 of 9 together with plot 0.
        assertTrue(run("/vrevolution v").contains("plots built 2/9"));
        assertSame(f_152481_, at(g.roads.get(1).b, 64));
        transferPlan(level(), "v", "w", c);
        restart();
        assertEquals("w", getByCenter(c).factionId);
        assertTrue(getByCenter(c).roads.get(8).built);
        assertTrue(getByCenter(c).plots.get(1).built && getByCenter(c).plots.get(1).roadBuilt);
    }
}
