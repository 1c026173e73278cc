/*
 * Registers a debug command that prints one line of counts: factions, the source level's groups,
 * production sites, city plans, the summed sizes of the per-center chest collections, and
 * VillageChunkLoader.heldCount.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.economy.materials.PlayerStorageChest;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;
import com.example.villagerecruits.structures.production.VillageProductionManager;
import com.example.villagerecruits.world.VillageChunkLoader;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrprofiler: sizes of the mod's registries. */
public class VrProfilerCommand {
    public static void register(RegisterCommandsEvent e) {
        // Chests are summed across all entries of BY_CENTER rather than counted by center. Only
        // the group count depends on the source's level; every other figure comes from a static
        // registry.
        e.getDispatcher().register(plain("vrprofiler", s -> ok(s,
            "§eFactions " + VillageFactionManager.getAllFactions().size()
            + ", groups " + VillageNPCGroupManager.getAllGroups(s.m_81372_()).size()
            + ", sites " + VillageProductionManager.SITES.size()
            + ", plans " + CityPlanManager.getAll().size()
            + ", chests " + PlayerStorageChest.BY_CENTER.values().stream().mapToInt(c -> c.size()).sum()
            + ", holds " + VillageChunkLoader.heldCount())));
    }
}
