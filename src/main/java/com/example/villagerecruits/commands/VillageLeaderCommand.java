/*
 * Registers an operator command that puts the calling player on a faction's team through
 * VillageNPCGroupManager.joinTeam, passing the level, the player's m_6302_ value and the faction
 * id.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrleader faction: the player joins the faction's team. */
public class VillageLeaderCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vrleader", 2, "faction", (s, id) -> {
            if (!(s.m_81373_() instanceof ServerPlayer p)) return fail(s, "Players only");
            // Unknown factions return 0 after fac's message, before joinTeam runs.
            if (fac(s, id) == null) return 0;
            VillageNPCGroupManager.joinTeam(s.m_81372_(), p.m_6302_(), id);
            return ok(s, "§aYou joined team " + id);
        }));
    }
}
