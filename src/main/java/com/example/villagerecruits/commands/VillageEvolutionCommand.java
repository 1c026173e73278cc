/*
 * The eachCenter line function changes the cap, plan and plot state before building the cap and
 * built-plot summary, so the report already includes this run's changes.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.economy.PopulationCap;
import com.example.villagerecruits.structures.cityplan.*;
import com.example.villagerecruits.structures.workers.WorkerBuildDispatcher;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

/** /vrevolution faction: recomputes each center's cap from beds, ensures the plans, builds each plan's next plot (its roads, then its structure), reports cap and plots. */
public class VillageEvolutionCommand {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(withArg("vrevolution", 2, "faction", (s, id) -> eachCenter(s, id, (f, c) -> {
            var l = s.m_81372_();
            PopulationCap.recomputeFromBeds(l, f, c);
            CityPlan p = CityPlanManager.ensurePlan(l, f, c);
            // Only the first unbuilt plot in list order advances per run; when every plot is
            // built, nothing is dispatched.
            p.plots.stream().filter(x -> !x.built).findFirst().ifPresent(x -> {
                CityPlanManager.prepareInfrastructure(l, p, x);
                // roadBuilt is set whatever the dispatch result, while built follows the
                // dispatcher's boolean, so a plot whose dispatch returns false is picked again on
                // the next run.
                x.roadBuilt = true;
                x.built = WorkerBuildDispatcher.dispatch(l, f.id, x.pos);
                // Called after the plot fields change, inside the same branch, so it runs only
                // when a plot was advanced.
                CityPlanManager.setDirty(l);
            });
            return "cap " + PopulationCap.effectiveCap(f, c) + ", plots built "
                + p.plots.stream().filter(x -> x.built).count() + "/" + p.plots.size();
        })));
    }
}
