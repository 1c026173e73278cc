package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.faction.VillageFaction;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vreconomy faction: points, workers, materials, ores. */
public class VillageEconomyCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vreconomy", 0, "faction", (s, id) -> {
            VillageFaction f = fac(s, id);
            return f == null ? 0 : ok(s, "§e" + id + " §7economy §f" + f.economyPoints + " §7expansion §f" + f.expansionPoints
                + " §7construction §f" + f.constructionPoints + " §7workers §f" + f.workers
                + " §7materials §f" + f.materials + " §7ores §f" + f.oreCounts);
        }));
    }
}
