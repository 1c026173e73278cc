/*
 * Registers a debug command that looks up a group by id in the level's group map. It moves each
 * member that resolves to an entity passing the m_6084_ check to the source's position, and counts
 * them.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrdebuggrouptp <groupId>: teleports the group's living members to the source. */
public class DebugGroupTpCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(withArg("vrdebuggrouptp", 2, "groupId", (s, id) -> {
            var l = s.m_81372_();
            var g = VillageNPCGroupManager.getAllGroups(l).get(id);
            // Unknown ids fail with 0 before any entity is touched.
            if (g == null) return fail(s, "Unknown group " + id);
            var v = s.m_81371_();
            int k = 0;
            for (var u : g.members) {
                // Members that resolve to null are skipped, but they stay in the group.
                var m = l.m_8791_(u);
                if (m != null && m.m_6084_()) {
                    // The raw source vector is used instead of pos(s), so members land on the
                    // fractional position.
                    m.m_6021_(v.f_82479_, v.f_82480_, v.f_82481_);
                    k++;
                }
            }
            return ok(s, "§aTeleported " + k);
        }));
    }
}
