/*
 * Links the recruits mod's siege events to this mod's village factions. A siege start stores the
 * defending owner under the claim's center chunk, locks that center and recalls defenders, and a
 * siege end clears the lock. While the config flag is on, siege ticks are cancelled as long as the
 * nearby garrison has members. On success, the stored owner is compared with the claim's new
 * owner, and when they differ the center, its recruits, slots, plan, ownership record, production
 * sites and workers all move from loser to winner.
 */
package com.example.villagerecruits.claim;

import com.example.villagerecruits.VillageRecruitsMod;
import com.example.villagerecruits.announce.VillageAnnouncer;
import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.diplomacy.AssaultRewardManager;
import com.example.villagerecruits.diplomacy.AttackLockManager;
import com.example.villagerecruits.faction.FactionSplitManager;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.npcgroups.AttackGroupManager;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.example.villagerecruits.npcgroups.VillageRecallManager;
import com.example.villagerecruits.structures.VillageSlots;
import com.example.villagerecruits.structures.cityplan.CityPlanManager;
import com.example.villagerecruits.structures.production.VillageProductionManager;
import com.talhanation.recruits.ClaimEvents;
import com.talhanation.recruits.SiegeEvent;
import com.talhanation.recruits.world.RecruitsClaim;
import com.talhanation.workers.entities.AbstractWorkerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = VillageRecruitsMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillageClaimConquestHandler {

    /**
     * Defending owner per claim center chunk. It is written by onSiegeStart or recordOldOwner and
     * read by onClaimConquered, which removes the entry on every return once it has the center.
     */
    private static final Map<ChunkPos, String> OLD_OWNERS = new HashMap<>();

    /**
     * Two positions count as one village when the values from m_123341_ and from m_123343_ each
     * land in the same 16-block cell after >> 4. For example, 8 and 15 both give 0, while 16 gives
     * 1 and -1 gives -1. A null on either side never matches.
     */
    private static boolean sameVillage(BlockPos a, BlockPos b) {
        if (a == null || b == null) return false;
        return (a.m_123341_() >> 4) == (b.m_123341_() >> 4)
            && (a.m_123343_() >> 4) == (b.m_123343_() >> 4);
    }

    /**
     * Half-width in blocks. Inflating the one-block box at center (56, 64, -24) by 80 spans (-24,
     * -16, -104) to (137, 145, 57).
     */
    private static final double WORKER_TRANSFER_RADIUS = 80.0D;

    /**
     * Moves only the workers in the box whose current team's m_5758_() equals oldOwner onto
     * newOwner's PlayerTeam. Workers with no team or a different team keep it, and nothing happens
     * if newOwner has no PlayerTeam.
     */
    private static void reassignWorkersTeam(ServerLevel level, String oldOwner, String newOwner, BlockPos center) {
        if (level == null || oldOwner == null || newOwner == null || center == null) return;
        if (oldOwner.equals(newOwner)) return;

        var sb = level.m_6188_();
        PlayerTeam newTeam = sb.m_83489_(newOwner);
        if (newTeam == null) return;

        AABB box = new AABB(center).m_82400_(WORKER_TRANSFER_RADIUS);

        for (AbstractWorkerEntity w : level.m_45976_(AbstractWorkerEntity.class, box)) {
            if (w == null || !w.m_6084_() || w.m_213877_()) continue;

            Team t = w.m_5647_();
            if (t == null) continue;

            if (oldOwner.equals(t.m_5758_())) {
                sb.m_6546_(w.m_6302_(), newTeam);
            }
        }
    }

    /**
     * Lets other code supply the defender for a center without a siege start, so that
     * onClaimConquered can still act on it. A later call for the same chunk overwrites the entry.
     */
    public static void recordOldOwner(ChunkPos center, String oldOwner) {
        if (center == null || oldOwner == null) return;
        OLD_OWNERS.put(center, oldOwner);
    }

    @SubscribeEvent
    public static void onSiegeStart(SiegeEvent.Start event) {
        RecruitsClaim claim = event.getClaim();
        if (claim == null) return;

        ChunkPos center = claim.getCenter();
        if (center == null) return;

        String oldOwner = claim.getOwnerFactionStringID();
        if (oldOwner == null) return;

        OLD_OWNERS.put(center, oldOwner);
        // Converts a chunk index to the middle block of that chunk at height 64, so chunk (3, -2)
        // gives (56, 64, -24). Every handler here uses this same position for locks and lookups.
        BlockPos centerPos = new BlockPos(center.f_45578_ * 16 + 8, 64, center.f_45579_ * 16 + 8);
        // Held under the marker "__siege__" with the current game time. onSiegeEnd and
        // onClaimConquered clear it at this same position.
        AttackLockManager.lockIfFree(centerPos, "__siege__", event.getLevel().m_46467_());
        VillageRecallManager.recallToCenter(event.getLevel(), oldOwner, centerPos);

        if (VillageFactionManager.DEBUG) {
            System.out.println("[VR DEBUG] Siege START → salvo oldOwner=" + oldOwner + " per center=" + center);
        }
    }

    @SubscribeEvent
    public static void onSiegeTick(SiegeEvent.Tick event) {
        if (!VRConfig.COMMON.SIEGE_REQUIRE_GARRISON_CLEARED.get()) return;

        RecruitsClaim claim = event.getClaim();
        ServerLevel level = event.getLevel();
        if (claim == null || level == null) return;

        ChunkPos center = claim.getCenter();
        if (center == null) return;

        String owner = claim.getOwnerFactionStringID();
        if (owner == null) return;

        BlockPos centerPos = new BlockPos(center.f_45578_ * 16 + 8, 64, center.f_45579_ * 16 + 8);

        // Keep the siege from progressing while the village garrison still has living members
        var garrison = VillageNPCGroupManager.findVillageGroupNear(level, owner, centerPos, 64.0);
        // Only a garrison of owner within 64 blocks counts. If none is found, or its pruned count
        // is zero, the tick goes ahead.
        if (garrison != null) {
            int members = VillageNPCGroupManager.pruneAndCountMembers(level, garrison);
            if (members > 0) {
                event.setCanceled(true);
                return;
            }
        }
    }

    /**
     * Releases the siege lock however the siege ended.
     */
    @SubscribeEvent
    public static void onSiegeEnd(SiegeEvent.End event) {
        RecruitsClaim claim = event.getClaim();
        if (claim == null) return;
        ChunkPos center = claim.getCenter();
        if (center == null) return;
        BlockPos centerPos = new BlockPos(center.f_45578_ * 16 + 8, 64, center.f_45579_ * 16 + 8);
        AttackLockManager.clear(centerPos);
    }

    /**
     * By this point the claim already reports the winner as its owner, which is why the loser has
     * to come from OLD_OWNERS.
     */
    @SubscribeEvent
    public static void onClaimConquered(SiegeEvent.Success event) {
        RecruitsClaim claim = event.getClaim();
        ServerLevel level = event.getLevel();
        if (claim == null || level == null) return;
        ChunkPos center = claim.getCenter();
        if (center == null) return;

        String oldOwner = OLD_OWNERS.get(center);
        String newOwner = claim.getOwnerFactionStringID();

        if (oldOwner == null || newOwner == null) {
            OLD_OWNERS.remove(center);
            return;
        }

        if (VillageFactionManager.DEBUG) {
            System.out.println("[VR DEBUG] CONQUISTA EVENTO: " + oldOwner + " → " + newOwner + " su center " + center);
        }

        // A recapture by the same owner changes nothing, so only the stale entry is dropped.
        if (oldOwner.equals(newOwner)) {
            OLD_OWNERS.remove(center);
            return;
        }

        VillageFaction defeated = VillageFactionManager.getFaction(oldOwner);
        if (defeated == null) { OLD_OWNERS.remove(center); return; }

        // The winner may be created here with no center yet, and the first branch below handles
        // that case.
        VillageFaction winner = VillageFactionManager.getOrCreate(newOwner);

        // Saved before any change. When the winner's capital shares a chunk with the loser's
        // center, the second branch keeps it and removes any copy of it from additionalCenters.
        BlockPos savedCapital = winner.center;
        boolean defeatedCenterIsWinnerCapital = sameVillage(savedCapital, defeated.center);

        if (VillageFactionManager.DEBUG) {
            System.out.println("[VR DEBUG] Winner BEFORE → id=" + winner.id + " center=" + winner.center
                + " rootBed=" + winner.rootBed + " additionalCenters=" + winner.additionalCenters.size()
                + " recruits=" + winner.recruits.size());
            System.out.println("[VR DEBUG] Defeated → id=" + defeated.id + " center=" + defeated.center
                + " rootBed=" + defeated.rootBed + " additionalCenters=" + defeated.additionalCenters.size()
                + " recruits=" + defeated.recruits.size());
        }

        BlockPos conqueredCenter = new BlockPos(center.f_45578_ * 16 + 8, 64, center.f_45579_ * 16 + 8);

        boolean lostCapital = sameVillage(defeated.center, conqueredCenter);

        // A winner with no center takes this one as its capital. A winner whose capital matched
        // the loser's keeps it. Otherwise the center becomes an additional one, unless an existing
        // center already lies in its chunk.
        if (winner.center == null) {
            winner.center = conqueredCenter;
        } else if (defeatedCenterIsWinnerCapital) {
            winner.center = savedCapital;
            winner.additionalCenters.removeIf(pos -> sameVillage(pos, savedCapital));
        } else if (!sameVillage(conqueredCenter, winner.center)
                && winner.additionalCenters.stream().noneMatch(pos -> sameVillage(pos, conqueredCenter))) {
            winner.additionalCenters.add(conqueredCenter);
        }

        winner.roadsGenerated = winner.roadsGenerated || defeated.roadsGenerated;

        // Only a capital loss clears the loser's center, and a lost outpost is removed from its
        // additionalCenters just below.
        if (lostCapital) {
            defeated.center = null;
        }
        defeated.additionalCenters.removeIf(pos -> sameVillage(pos, conqueredCenter));
        
        var g = VillageNPCGroupManager.findVillageGroupNear(level, oldOwner, conqueredCenter, 64.0);
        // Taken before transferCenterGroup runs, so the recruit lists move exactly the members the
        // group had under oldOwner.
        List<UUID> conqueredMembers = g != null
            ? new ArrayList<>(g.members) : new ArrayList<>();

        VillageNPCGroupManager.transferCenterGroup(level, oldOwner, newOwner, conqueredCenter);

        for (UUID u : conqueredMembers) {
            defeated.recruits.remove(u);
            winner.recruits.add(u);
        }

        VillageSlots.transferSlotsNearCenter(level, oldOwner, newOwner, conqueredCenter, 55);

        CityPlanManager.transferPlan(level, oldOwner, newOwner, conqueredCenter);

        VillageCenterOwnershipData.get(level).setOwner(conqueredCenter, newOwner);

        VillageProductionManager.transferSitesNearCenter(level, oldOwner, newOwner, conqueredCenter);
        reassignWorkersTeam(level, oldOwner, newOwner, conqueredCenter);

        // A split is tried only when the capital fell and the loser still holds other centers.
        if (lostCapital && !defeated.additionalCenters.isEmpty()) {
            FactionSplitManager.onCapitalLost(level, defeated);
        }
        VillageFactionManager.cleanupEmptyFactions(level);
        ClaimEvents.recruitsClaimManager.broadcastClaimsToAll(level);
        System.out.println("[VillageRecruits] Il villaggio " + oldOwner + " ha perso un centro a favore di "
                + newOwner + " → trasferiti centri e recruits, fazione rimossa solo se vuota.");
        VillageAnnouncer.announceConquest(level, oldOwner, newOwner, conqueredCenter);

        // Only winners whose id starts with "village_" notify AttackGroupManager.
        if (newOwner.startsWith("village_")) {
            AttackGroupManager.onConquest(level, newOwner);
        }

        AttackLockManager.clear(conqueredCenter);
        AssaultRewardManager.onConquer(level, newOwner, conqueredCenter);

        // The success path also drops the entry, as every early return above does.
        OLD_OWNERS.remove(center);
    }
}
