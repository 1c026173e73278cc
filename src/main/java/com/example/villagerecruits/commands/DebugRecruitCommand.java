/*
 * Registers a debug command that lists every recruit within 16 blocks of the source block. Each
 * line shows the recruit's id, its owner, its team name or "-", and the first group whose members
 * contain it.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrdebugrecruit: owner, team and group of the recruits within 16 blocks. */
public class DebugRecruitCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(plain("vrdebugrecruit", s -> {
            var l = s.m_81372_();
            // The groups are fetched once and scanned again for each recruit, so the cost grows
            // with recruits times groups.
            var gs = VillageNPCGroupManager.getAllGroups(l).values();
            for (var r : l.m_45976_(AbstractRecruitEntity.class, new AABB(pos(s)).m_82400_(16))) {
                var t = r.m_5647_();
                ok(s, "§7" + r.m_20148_() + " owner " + r.getOwnerUUID() + ", team " + (t == null ? "-" : t.m_5758_())
                    + ", group " + gs.stream().filter(x -> x.members.contains(r.m_20148_()))
                        .map(x -> x.groupID).findFirst().orElse("-"));
            }
            // Returns 1 even when no recruit is nearby and nothing is printed.
            return 1;
        }));
    }
}
