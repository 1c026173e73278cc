/*
 * Registers a debug command that prints each NPC group's id with the live count returned by
 * VillageNPCGroupManager.pruneAndCountMembers.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import java.util.ArrayList;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrsquaddebug: the level's NPC groups with live member counts. */
public class SquadDebugCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrsquaddebug", s -> {
            var l = s.m_81372_();
            // The loop runs over a copy of the group values, so it does not iterate the live map
            // while pruneAndCountMembers runs.
            for (var g : new ArrayList<>(VillageNPCGroupManager.getAllGroups(l).values()))
                ok(s, "§7" + g.groupID + " live " + VillageNPCGroupManager.pruneAndCountMembers(l, g));
            return 1;
        }));
    }
}
