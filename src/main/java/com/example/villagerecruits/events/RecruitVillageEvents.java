/*
 * On a server-side join, assigns an ownerless recruit to the faction whose center is nearest by
 * the larger of the x and z offsets, provided it lies within that center's radiusFor. The recruit
 * gets FAKE_OWNER, joins that faction's team and its NPC group at the chosen center, and is added
 * to the faction's recruits.
 */
package com.example.villagerecruits.events;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.faction.*;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * An unowned recruit joining a level within a village's radius on both axes (the square that
 * conscription scans) becomes that (nearest) village's.
 */
public class RecruitVillageEvents {

    @SubscribeEvent
    public void onJoin(EntityJoinLevelEvent event) {
        // Any recruit that already has an owner, including FAKE_OWNER from an earlier join, is
        // skipped, so a recruit joining again is not reassigned.
        if (!(event.getEntity() instanceof AbstractRecruitEntity r) || r.getOwnerUUID() != null
                || !(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos p = r.m_20183_(), at = null;
        VillageFaction owner = null;
        double best = Double.MAX_VALUE;
        for (VillageFaction f : VillageFactionManager.getAllFactions()) {
            for (BlockPos c : VillageClaimIntegration.getCentersForFaction(level, f.id)) {
                // Example: offsets of 30 and -50 give d = 50, beyond the base radius of 48 unless
                // the center's plan reaches farther.
                double d = Math.max(Math.abs(p.m_123341_() - c.m_123341_()), Math.abs(p.m_123343_() - c.m_123343_()));
                // Strict < keeps the first center found on a tie.
                if (d < best && d <= MobSpawnProtection.radiusFor(f, c)) { owner = f; at = c; best = d; }
            }
        }
        if (owner == null) return;
        UUID id = r.m_20148_();
        r.setOwnerUUID(VillageFactionManager.FAKE_OWNER);
        VillageNPCGroupManager.joinTeam(level, r.m_6302_(), owner.id);
        List<UUID> members = VillageNPCGroupManager.groupAt(level, owner.id, at).members;
        // The membership check prevents a duplicate entry in the group.
        if (!members.contains(id)) members.add(id);
        owner.recruits.add(id);
    }
}
