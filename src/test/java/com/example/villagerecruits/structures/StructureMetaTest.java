/*
 * Checks the sources of StructureMetaStore. Datapack files under vr_structure_meta override
 * bundled metadata, entries written with put override both, and a file without a key adds nothing.
 * Changes are picked up on /reload.
 */
package com.example.villagerecruits.structures;

import static com.example.villagerecruits.structures.meta.StructureMetaStore.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import java.nio.file.*;
import org.junit.jupiter.api.Test;

class StructureMetaTest extends ServerTest {
    void pack(String n, String json) throws Exception {
        // Files go into a datapack folder of the test world, which is created on first use.
        Path d = Files.createDirectories(runDir.resolve("world/datapacks/p/data/x/vr_structure_meta"));
        Files.writeString(d.resolve(n), "{" + json + "}");
    }

    /** Bundled < datapack < config; keyless ignored; put writes; /reload reloads. */
    @Test
    void sources() throws Exception {
        pack("a.json", "key:'village_recruits:house',cost:1");
        pack("b.json", "key:'village_recruits:farm',cost:2");
        pack("c.json", "cost:3");
        run("/reload");
        assertEquals(1, get("village_recruits:house").cost);
        assertEquals(4, all().size());
        var m = get("village_recruits:farm");
        m.cost = 4;
        put(m);
        pack("n.json", "key:'x:n'");
        run("/reload");
        // The datapack still says cost 2, but the value written with put wins after the reload.
        assertEquals(4, get("village_recruits:farm").cost);
        assertNotNull(get("x:n"));
    }
}
