package com.example.villagerecruits.npcgroups;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

/** Sends village recruits somewhere. */
public final class VillageRecallManager {
    private VillageRecallManager() {}

    /** Every member of the faction's groups in the level walks to pos. */
    public static void recallToCenter(ServerLevel level, String factionId, BlockPos pos) {
        for (VillageNPCGroupManager.NPCGroup g : VillageNPCGroupManager.getAllGroups(level).values()) {
            if (g.factionId.equals(factionId)) sendGroup(level, g, pos);
        }
    }

    /** The group's members walk to pos. */
    public static void sendGroup(ServerLevel level, VillageNPCGroupManager.NPCGroup g, BlockPos pos) {
        for (UUID u : g.members) {
            if (level.m_8791_(u) instanceof Mob m) {
                m.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 1.0);
            }
        }
    }
}
