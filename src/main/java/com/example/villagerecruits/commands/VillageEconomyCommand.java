/*
 * Registers a level-0 command that prints one line with a faction's three point totals and the
 * string forms of its workers, materials and ore counts. Unknown factions fail through withFaction
 * with 0.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import net.minecraftforge.event.RegisterCommandsEvent;

/** /vreconomy faction: points, workers, materials, ores. */
public class VillageEconomyCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withFaction("vreconomy", 0, (s, f) -> ok(s, "§e" + f.id + " §7economy §f"
            + f.economyPoints + " §7expansion §f" + f.expansionPoints + " §7construction §f" + f.constructionPoints
            + " §7workers §f" + f.workers + " §7materials §f" + f.materials + " §7ores §f" + f.oreCounts)));
    }
}
