package com.example.villagerecruits;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.data.VillageCenterOwnershipData;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** The start: the mod loads, its commands answer, a bad line does not stop the console, data is saved. */
class StartTest extends ServerTest {
    @Test
    void statusReportAndUnknownCommand() {
        String out = run("/vrnosuchcommand", "/vrvillages");
        assertTrue(out.contains("Unknown or incomplete command"), out);
        assertTrue(out.contains("═══ Village Status Report ═══"), out);
        assertTrue(out.contains("No villages found"), out);
    }

    @Test
    void savedDataSurvivesRestart() {
        run("join Alice 8 65 8", "Alice /vrforceexpansion village_oak");
        restart();
        assertEquals("village_oak", VillageCenterOwnershipData.get(level()).getOwner(new BlockPos(8, 64, 8)));
    }
}
