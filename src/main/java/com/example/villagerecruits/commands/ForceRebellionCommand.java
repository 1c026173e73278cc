/*
 * Registers an operator command that takes the faction's last additional center and passes it to
 * FactionSplitManager.breakAway with the village_rebel_ prefix. It then reports the new faction's
 * id.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.faction.FactionSplitManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrforcerebellion <faction>: its last additional center breaks away as village_rebel_<n>. */
public class ForceRebellionCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(withFaction("vrforcerebellion", 2, (s, f) -> {
            if (f.additionalCenters.isEmpty()) return fail(s, f.id + " has no additional center");
            // The center is removed from the list before breakAway runs. The capital is never
            // offered here.
            var c = f.additionalCenters.remove(f.additionalCenters.size() - 1);
            return ok(s, "§e" + FactionSplitManager.breakAway(s.m_81372_(), f, c, "village_rebel_").id
                + " broke away from " + f.id + " at " + xyz(c));
        }));
    }
}
