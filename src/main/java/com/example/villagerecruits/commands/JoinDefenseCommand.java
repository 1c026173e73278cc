/*
 * Registers a level-0 command for players. It picks the faction's center nearest the player and
 * gathers the player's own recruits within 32 blocks. Each of those recruits is added to the group
 * that VillageNPCGroupManager.groupAt returns for that center, unless it is already a member.
 */
package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrjoindefense faction: the player's recruits within 32 blocks join the faction's nearest garrison. */
public class JoinDefenseCommand {
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(withArg("vrjoindefense", 0, "faction", (s, id) -> {
            if (!(s.m_81373_() instanceof ServerPlayer p)) return fail(s, "Players only");
            if (fac(s, id) == null) return 0;
            var l = s.m_81372_();
            // best starts as null so that the first center always wins the comparison.
            BlockPos at = p.m_20183_(), best = null;
            for (BlockPos c : VillageClaimIntegration.getCentersForFaction(l, id))
                if (best == null || c.m_123331_(at) < best.m_123331_(at)) best = c;
            // The equals call is made on the player's id, so a recruit with a null owner simply
            // fails the filter.
            var rs = l.m_6443_(AbstractRecruitEntity.class, new AABB(at).m_82400_(32), r -> p.m_20148_().equals(r.getOwnerUUID()));
            // Both checks run after the search, and one message names the cause, with a missing
            // center reported first.
            if (best == null || rs.isEmpty()) return fail(s, best == null ? id + " has no center" : "No recruits of yours nearby");
            var g = VillageNPCGroupManager.groupAt(l, id, best);
            for (var r : rs) if (!g.members.contains(r.m_20148_())) g.members.add(r.m_20148_());
            // The count includes recruits that were already members.
            return ok(s, "§a" + rs.size() + " recruit(s) joined " + g.groupID);
        }));
    }
}
