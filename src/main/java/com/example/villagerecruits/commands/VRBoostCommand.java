/*
 * Registers an operator command that raises a faction's capital to the configured population
 * maximum, then calls CityPlanManager.ensurePlan for the capital and reports its plot count.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrboost faction: raises the capital's cap to the maximum and grows its plan. */
public class VRBoostCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withFaction("vrboost", 2, (s, f) -> {
            if (f.center == null) return fail(s, f.id + " has no capital");
            // The assignment runs first, so setCenterCap receives the new maximum and
            // currentPopulationCap holds the same value.
            f.setCenterCap(f.center, f.currentPopulationCap = VRConfig.COMMON.POPULATION_CAP_MAX.get());
            return ok(s, "§a" + f.id + " cap " + f.currentPopulationCap + ", plan "
                + CityPlanManager.ensurePlan(s.m_81372_(), f, f.center).plots.size() + " plots");
        }));
    }
}
