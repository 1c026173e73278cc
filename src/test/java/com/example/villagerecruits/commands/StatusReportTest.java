/*
 * Checks /vrvillages, which tells for each center whether it ticks and why, and gives population,
 * treasury and totals. The first village has no player near it but is kept loaded by /forceload.
 * Headings show the faction ids without the village_ prefix.
 */
package com.example.villagerecruits.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import org.junit.jupiter.api.Test;

class StatusReportTest extends ServerTest {
    /** Why each center ticks or not, population, treasury, totals; operators only. */
    @Test
    void report() {
        assertTrue(run("/vrforceexpansion village_a", "/vrvillages").contains("OFFLINE a\n  Center [8, 64, 8] offline: no players online"));
        String out = run("/forceload add 0 0", "join A 504 65 8", "A /vrforceexpansion village_b",
                "/summon recruits:recruit 504 65 9", "/vrgivepoints village_b economy 70", "/vrvillages");
        // 496 is the distance from A at x 504 to the first center at x 8; the center still ticks
        // because /forceload holds its chunk.
        assertTrue(out.contains("496 blocks from nearest player, simulation distance 160 blocks (ticking despite distance - held by another loader; vanilla /forceload)"));
        // A stands at 504 65 8, one block above the center at 504 64 8.
        assertTrue(out.contains("ONLINE b\n  Center [504, 64, 8] ONLINE: 1 blocks from nearest player, simulation distance 160 blocks (within range)"));
        assertTrue(out.contains("Population: 1 | Treasury: 70 |"));
        assertTrue(out.contains("Total Villages: 2 | Total Population: 1 | Combined Treasury: 70"));
        // A permission-0 source is refused the report.
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().getDispatcher().execute("vrvillages", server.createCommandSourceStack().withPermission(0)));
    }
}
