/*
 * Registers a level-0 command that prints one line per center, capital first. Each line gives the
 * count of Villager entities near the center that pass the !m_6162_ filter, the recruit count from
 * VRQueries and the effective cap.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.economy.PopulationCap;
import com.example.villagerecruits.events.MobSpawnProtection;
import com.example.villagerecruits.network.VRQueries;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrvillagerstatus <faction>: per center adult villagers, recruits, cap. */
public class VillagerStatusCommand {
    public static void register(RegisterCommandsEvent e) {
        // The search box around the center is sized by MobSpawnProtection.radiusFor for that same
        // faction and center.
        e.getDispatcher().register(withArg("vrvillagerstatus", 0, "faction", (s, id) -> eachCenter(s, id, (f, c) ->
            "villagers " + s.m_81372_().m_6443_(Villager.class,
                new AABB(c).m_82400_(MobSpawnProtection.radiusFor(f, c)), v -> !v.m_6162_()).size()
            + ", recruits " + VRQueries.countRecruitsAtCenter(s.m_81372_(), id, c)
            + ", cap " + PopulationCap.effectiveCap(f, c))));
    }
}
