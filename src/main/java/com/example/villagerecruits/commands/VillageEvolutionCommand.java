package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.economy.PopulationCap;
import com.example.villagerecruits.structures.cityplan.*;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

/** /vrevolution faction: recomputes each center's cap from beds, ensures the plans, reports cap and plots. */
public class VillageEvolutionCommand {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(withArg("vrevolution", 2, "faction", (s, id) -> eachCenter(s, id, (f, c) -> {
            PopulationCap.recomputeFromBeds(s.m_81372_(), f, c);
            CityPlan p = CityPlanManager.ensurePlan(s.m_81372_(), f, c);
            return "cap " + PopulationCap.effectiveCap(f, c) + ", plots built "
                + p.plots.stream().filter(x -> x.built).count() + "/" + p.plots.size();
        })));
    }
}
