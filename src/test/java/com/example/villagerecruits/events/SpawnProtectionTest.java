/*
 * Checks that a village center denies hostile spawns within 48 blocks but allows villagers. A
 * zombie at x 55, 47 blocks from the center at x 8, is refused; one at x 56, exactly 48 blocks
 * away, is allowed.
 */
package com.example.villagerecruits.events;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import org.junit.jupiter.api.Test;

class SpawnProtectionTest extends ServerTest {
    /** Zombies are denied within the 48-block radius only; villagers are not. */
    @Test
    void hostileSpawnsDeniedInside() {
        run("join A 8 65 8", "A /vrforceexpansion v");
        assertTrue(run("/summon minecraft:zombie 55 65 8").contains("Unable"));
        assertFalse(run("/summon minecraft:zombie 56 65 8").contains("Unable"));
        assertFalse(run("/summon minecraft:villager 20 65 8").contains("Unable"));
    }
}
