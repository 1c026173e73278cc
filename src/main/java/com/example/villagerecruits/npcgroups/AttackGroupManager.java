package com.example.villagerecruits.npcgroups;

import com.example.villagerecruits.diplomacy.AttackLockManager;
import com.example.villagerecruits.faction.VillageFaction;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Running attacks of village factions on other villages' centers. */
public final class AttackGroupManager {
    /** attacker faction id -> target center. */
    public static final Map<String, BlockPos> ACTIVE = new HashMap<>();

    private AttackGroupManager() {}

    /** Takes the target's attack lock for the attacker (freeing the lock of its previous attack) and sends its recruits there; false when the lock is held. */
    public static boolean launch(ServerLevel level, String attackerId, String targetId, BlockPos targetCenter) {
        if (!AttackLockManager.lockIfFree(targetCenter, attackerId, level.m_46467_())) return false;
        BlockPos old = ACTIVE.put(attackerId, targetCenter);
        if (old != null && !old.equals(targetCenter)) AttackLockManager.LOCKS.remove(VillageFaction.centerKey(old), attackerId);
        VillageRecallManager.recallToCenter(level, attackerId, targetCenter);
        return true;
    }

    /** Ends the faction's attack (freeing its lock) and sends each of its groups home. */
    public static void onConquest(ServerLevel level, String factionId) {
        BlockPos target = ACTIVE.remove(factionId);
        if (target != null) AttackLockManager.LOCKS.remove(VillageFaction.centerKey(target), factionId);
        for (VillageNPCGroupManager.NPCGroup g : VillageNPCGroupManager.getAllGroups(level).values()) {
            if (g.factionId.equals(factionId)) VillageRecallManager.sendGroup(level, g, g.center);
        }
    }
}
