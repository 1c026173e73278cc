/*
 * Checks that a production site's worker, area and storage ids and a center's storage chests
 * survive a restart. PlayerStorageChest.add and remove return false when nothing changes, so
 * binding x twice and removing y twice each give one true and one false.
 */
package com.example.villagerecruits.structures;

import static com.example.villagerecruits.economy.materials.PlayerStorageChest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.structures.production.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ProductionAndChestTest extends ServerTest {
    /** Site ids and chests (bound and unbound once) survive a restart. */
    @Test
    void sitesAndChests() {
        BlockPos c = new BlockPos(8, 64, 8), x = c.m_7918_(1, 1, 1), y = c.m_7918_(2, 1, 1);
        var s = VillageProductionManager.register(level(), "v", c, x, ProductionSubtype.MINE);
        // Fixed UUIDs let the ids be compared after the restart.
        var ids = List.of(s.workerId = new UUID(0, 1), s.areaId = new UUID(0, 2), s.storageId = new UUID(0, 3));
        assertTrue(add(level(), c, x));
        assertFalse(add(level(), c, x));
        assertTrue(add(level(), c, y));
        assertTrue(remove(level(), c, y));
        assertFalse(remove(level(), c, y));
        restart();
        s = VillageProductionManager.SITES.get(x);
        assertEquals(ids, List.of(s.workerId, s.areaId, s.storageId));
        // Chests are stored and looked up as m_121878_ values rather than as BlockPos.
        assertEquals(Set.of(x.m_121878_()), chestsOf(c.m_121878_()));
    }
}
