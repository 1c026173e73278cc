/*
 * Registers a command whose single argument must be add or remove. For a ServerPlayer caller
 * standing on a Blocks.f_50087_ block, it finds the village center closest to that block across
 * every faction's centers. It then asks PlayerStorageChest to bind or unbind that block position
 * under that center. Each failed check returns through fail with its own message before any state
 * changes.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.economy.materials.PlayerStorageChest;
import com.example.villagerecruits.faction.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrsetstorage add|remove: binds/unbinds the chest at the player's position to the nearest center. */
public class VrSetStorageCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vrsetstorage", 2, "add|remove", (s, mode) -> {
            boolean add = mode.equals("add");
            // Matching is exact and case-sensitive, so "Add" falls through to the usage message.
            if (!add && !mode.equals("remove")) return fail(s, "Usage: /vrsetstorage <add|remove>");
            if (!(s.m_81373_() instanceof ServerPlayer p)) return fail(s, "Players only");
            var l = s.m_81372_();
            BlockPos chest = p.m_20183_(), best = null;
            if (!l.m_8055_(chest).m_60713_(Blocks.f_50087_)) return fail(s, "No chest at " + xyz(chest));
            // The nearest center wins by comparing m_123331_ against the current best; because the
            // test is strict <, the first center seen keeps a tie.
            for (VillageFaction f : VillageFactionManager.getAllFactions())
                for (BlockPos c : VillageClaimIntegration.getCentersForFaction(l, f.id))
                    if (best == null || c.m_123331_(chest) < best.m_123331_(chest)) best = c;
            if (best == null) return fail(s, "No village center");
            // A false return from add or remove is reported as Unchanged, still naming the chosen
            // center.
            return (add ? PlayerStorageChest.add(l, best, chest) : PlayerStorageChest.remove(l, best, chest))
                ? ok(s, "§aChest " + mode + ": center " + xyz(best)) : fail(s, "Unchanged, center " + xyz(best));
        }));
    }
}
