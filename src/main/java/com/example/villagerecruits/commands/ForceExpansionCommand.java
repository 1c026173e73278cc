/*
 * Registers an operator command that moves the source to its chunk's middle at y 64. If the
 * ownership data already has an owner there, it refuses. Otherwise the point becomes the faction's
 * capital or an extra center, and the faction is recorded as its owner.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.faction.*;
import net.minecraft.core.BlockPos;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrforceexpansion faction: founds a center of it at the source's chunk (its capital if it has none). */
public class ForceExpansionCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vrforceexpansion", 2, "faction", (s, id) -> {
            // The arithmetic shift floors negative values: x 37 gives 2*16+8 = 40, and x -5 gives
            // -1*16+8 = -8, both chunk middles.
            BlockPos at = pos(s), p = new BlockPos((at.m_123341_() >> 4) * 16 + 8, 64, (at.m_123343_() >> 4) * 16 + 8);
            var data = VillageCenterOwnershipData.get(s.m_81372_());
            if (data.getOwner(p) != null) return fail(s, xyz(p) + " belongs to " + data.getOwner(p));
            VillageFaction f = VillageFactionManager.getOrCreate(id);
            // The first center a faction gets becomes its capital; later ones are appended to
            // additionalCenters.
            if (f.center == null) f.center = p; else f.additionalCenters.add(p);
            data.setOwner(p, id);
            return ok(s, "§aFounded " + id + " center " + xyz(p));
        }));
    }
}
