/*
 * Registers an unrestricted command that scans every faction's centers in the source's level. It
 * reports the first center whose MobSpawnProtection area contains the source's x and z, together
 * with that center's owner and radius.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.events.MobSpawnProtection;
import com.example.villagerecruits.faction.*;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /villagecenter: center, owner and radius of the village the source stands in. */
public class VillageCenterCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("villagecenter").executes(c -> {
            var s = c.getSource();
            var at = pos(s);
            // The command returns from inside the nested loops on the first match, so overlapping
            // villages report whichever faction getAllFactions yields first.
            for (var f : VillageFactionManager.getAllFactions())
                for (var p : VillageClaimIntegration.getCentersForFaction(s.m_81372_(), f.id))
                    if (MobSpawnProtection.isInside(f, p, at.m_123341_(), at.m_123343_()))
                        return ok(s, "§eCenter " + xyz(p) + " §7owner §f" + f.id + " §7radius §f" + MobSpawnProtection.radiusFor(f, p));
            // Reached only when no center contains the position, which includes the case where no
            // factions exist.
            return fail(s, "Not in a village");
        }));
    }
}
