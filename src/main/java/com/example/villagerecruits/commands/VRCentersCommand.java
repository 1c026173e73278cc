/*
 * Registers /vrcenters with no permission check, taking the dispatcher directly. Factions are
 * sorted by id, and each one with centers in the source's level gets a single line listing them,
 * with the capital marked.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.faction.*;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.*;

/** /vrcenters: every faction's centers in the source's level. */
public class VRCentersCommand {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("vrcenters").executes(c -> {
            int n = 0;
            for (var f : VillageFactionManager.getAllFactions().stream().sorted((a, b) -> a.id.compareTo(b.id)).toList()) {
                String line = "";
                for (var p : VillageClaimIntegration.getCentersForFaction(c.getSource().m_81372_(), f.id))
                    line += " " + xyz(p) + (p.equals(f.center) ? " (capital)" : "");
                // Factions without centers in this level print nothing; n adds up ok's 1 for each
                // printed line.
                if (!line.isEmpty()) n += ok(c.getSource(), "§e" + f.id + "§7:" + line);
            }
            // When nothing was printed, the fallback message still returns 1.
            return n > 0 ? 1 : ok(c.getSource(), "§7No centers");
        }));
    }
}
