package com.example.villagerecruits.npcgroups;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

/** In-memory NPC groups: each faction's recruits per village center, per level. */
public final class VillageNPCGroupManager {
    /** One faction's recruits at one center; id {@code <factionId>_center_<n>}. */
    public static final class NPCGroup {
        public final String groupID, factionId;
        public final BlockPos center;
        public final List<UUID> members = new ArrayList<>();

        NPCGroup(String groupID, String factionId, BlockPos center) {
            this.groupID = groupID;
            this.factionId = factionId;
            this.center = center;
        }
    }

    /** dimension -> group id -> group. */
    public static final Map<ResourceKey<Level>, Map<String, NPCGroup>> GROUPS = new HashMap<>();

    private VillageNPCGroupManager() {}

    /** The level's groups by id (live map). */
    public static Map<String, NPCGroup> getAllGroups(ServerLevel level) {
        return GROUPS.computeIfAbsent(level.m_46472_(), k -> new LinkedHashMap<>());
    }

    /** The faction's group whose center is in the chunk of center, or null. */
    public static NPCGroup find(ServerLevel level, String factionId, BlockPos center) {
        for (NPCGroup g : getAllGroups(level).values()) {
            if (g.factionId.equals(factionId) && (g.center.m_123341_() >> 4) == (center.m_123341_() >> 4)
                    && (g.center.m_123343_() >> 4) == (center.m_123343_() >> 4)) return g;
        }
        return null;
    }

    /** The faction's group at that center, created when missing. */
    public static NPCGroup groupAt(ServerLevel level, String factionId, BlockPos center) {
        NPCGroup g = find(level, factionId, center);
        if (g != null) return g;
        Map<String, NPCGroup> all = getAllGroups(level);
        int n = 1;
        while (all.containsKey(factionId + "_center_" + n)) n++;
        all.put(factionId + "_center_" + n, g = new NPCGroup(factionId + "_center_" + n, factionId, center));
        return g;
    }

    /** The owner's group with the center nearest pos within radius, or null. */
    public static NPCGroup findVillageGroupNear(ServerLevel level, String owner, BlockPos pos, double radius) {
        NPCGroup best = null;
        double bestD = radius * radius;
        for (NPCGroup g : getAllGroups(level).values()) {
            double d = g.center.m_123331_(pos);
            if (g.factionId.equals(owner) && d <= bestD) { best = g; bestD = d; }
        }
        return best;
    }

    /** Drops members that are gone or dead; returns how many remain. */
    public static int pruneAndCountMembers(ServerLevel level, NPCGroup group) {
        group.members.removeIf(u -> {
            Entity e = level.m_8791_(u);
            return e == null || !e.m_6084_() || e.m_213877_();
        });
        return group.members.size();
    }

    /** Creates the faction's team if missing and puts the scoreboard entry (if any) on it. */
    public static void joinTeam(ServerLevel level, String entry, String factionId) {
        var sb = level.m_6188_();
        PlayerTeam t = sb.m_83489_(factionId);
        if (t == null) t = sb.m_83492_(factionId);
        if (entry != null) sb.m_6546_(entry, t);
    }

    /** Old's group at center, and its members' team, go to newOwner; returns the members moved. */
    public static List<UUID> transferCenterGroup(ServerLevel level, String oldOwner, String newOwner, BlockPos center) {
        joinTeam(level, null, newOwner);
        NPCGroup old = find(level, oldOwner, center);
        if (old == null) return List.of();
        getAllGroups(level).remove(old.groupID);
        List<UUID> members = groupAt(level, newOwner, center).members;
        for (UUID u : old.members) {
            if (!members.contains(u)) members.add(u);
            joinTeam(level, u.toString(), newOwner);
        }
        return old.members;
    }
}
