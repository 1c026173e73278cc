package com.example.villagerecruits;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The start: the mod loads, its commands answer, a bad line does not stop the console, data is saved and factions come back. */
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
        run("join Alice 8 65 8", "Alice /vrforceexpansion oak", "join Bob 408 65 8", "Bob /vrforceexpansion pine",
            "siege start 0 0 oak", "siege success 0 0 pine");
        restart();
        assertTrue(run("/vrcenters").contains("pine: 408 64 8 (capital) 8 64 8"));
    }
}
