/*
 * Builds an operator-only chat report on AI villages in the overworld. For every faction except
 * rebel ones, it gathers the claimed centers and counts NPC group members whose group id maps back
 * to that faction. It then works out, per center, whether the center is entity-ticking and why,
 * using player distance, VillageChunkLoader holds, nearby player-owned recruits and persisted
 * chunk tickets. Results go into VillageInfo records in a TreeMap keyed by faction id, so villages
 * print in id order, followed by totals. All gathering finishes under
 * VillageFactionManager.FACTION_LOCK before any village line is sent.
 */
package com.example.villagerecruits.commands;

import com.example.villagerecruits.claim.VillageClaimIntegration;
import com.example.villagerecruits.economy.materials.ResourceFamily;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import com.example.villagerecruits.world.VillageChunkLoader;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * /vrvillages - Reports on the health and loading status of AI villages.
 * Includes:
 *   - List of all village/faction centers
 *   - Load status (loaded/offloaded) per village
 *   - Reasons for loading/offloading
 *   - Population status summary
 */
public class VillageStatusCommand {
    
    /**
     * Permission level 2 keeps the report to operators.
     */
    public static void register(RegisterCommandsEvent event) {
        // Registers the literal "vrvillages" with no arguments; it runs only for sources that pass
        // the level-2 check.
        event.getDispatcher().register(
            Commands.m_82127_("vrvillages")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> execute(ctx.getSource()))
        );
    }
    
    /**
     * Returns 0 only when no server is running and 1 otherwise, including when no villages are
     * found.
     */
    private static int execute(CommandSourceStack src) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            src.m_81352_(Component.m_237113_("§cNo server running"));
            return 0;
        }
        
        src.m_288197_(() -> Component.m_237113_("§e═══ Village Status Report ═══"), false);
        
        // Collect village info from the overworld
        Map<String, VillageInfo> villages = new TreeMap<>();
        
        // Only the overworld passes the dimension check, so each faction is visited once and the
        // map put below never replaces an earlier entry.
        for (ServerLevel level : server.m_129785_()) {
            if (!level.m_46472_().equals(ServerLevel.f_46428_)) continue;
            
            // Scan all factions
            synchronized (VillageFactionManager.FACTION_LOCK) {
                // The lock stays held for the whole per-faction scan, including chunk, entity and
                // ticket queries, so code that takes the same lock cannot change the factions
                // mid-report.
                for (VillageFaction faction : VillageFactionManager.getAllFactions()) {
                    String factionID = faction.id;
                    
                    // Skip rebels for this report
                    if (factionID.startsWith("village_rebel_")) continue;
                    
                    // Find all centers owned by this faction
                    List<BlockPos> centers = VillageClaimIntegration.getCentersForFaction(level, factionID);
                    
                    // Get population
                    Map<String, VillageNPCGroupManager.NPCGroup> allGroups = 
                        VillageNPCGroupManager.getAllGroups(level);
                    
                    // Membership goes through extractFactionIDFromGroupID, e.g. group
                    // "village_oak_center_3" counts for faction "village_oak", while
                    // "village_oak_center_1_center_2" counts for "village_oak_center_1" instead.
                    int populationCount = 0;
                    for (VillageNPCGroupManager.NPCGroup group : allGroups.values()) {
                        String groupFactionID = extractFactionIDFromGroupID(group.groupID);
                        if (groupFactionID != null && groupFactionID.equals(factionID)) {
                            populationCount += group.members.size();
                        }
                    }
                    
                    // Check load status/simulation distance for each center
                    final int simDistanceBlocks = server.m_6846_().m_184213_() * 16;

                    // isLoaded becomes true if any center is entity-ticking; with no centers it
                    // stays false and the reason is "No centers claimed". The simulation distance
                    // above is chunks times 16, e.g. 10 chunks gives 160 blocks.
                    boolean isLoaded = false;
                    String loadReason = "Unknown";
                    List<String> centerReasons = new ArrayList<>();

                    if (centers.isEmpty()) {
                        loadReason = "No centers claimed";
                    } else {
                        for (BlockPos center : centers) {
                            ChunkPos chunk = new ChunkPos(center);
                            // Entity-ticking state of the center
                            boolean entityTicking = level.m_143340_(center);
                            boolean chunkLoaded = level.m_7726_()
                                .m_5563_(chunk.f_45578_, chunk.f_45579_);
                            boolean held = VillageChunkLoader.isHeld(center);

                            // Player distance / simulation distance - why the center is or isn't ticking
                            double nearestDist = Double.MAX_VALUE;
                            // nearestDist stays Double.MAX_VALUE when the level has no players,
                            // and that value is the sentinel the branches below test for "no
                            // players online".
                            for (ServerPlayer player : level.m_6907_()) {
                                double dist = Math.sqrt(player.m_20275_(
                                    center.m_123341_(), center.m_123342_(), center.m_123343_()));
                                if (dist < nearestDist) nearestDist = dist;
                            }
                            // The cast truncates, so a player 160.9 blocks away counts as 160 and
                            // is within a 160-block simulation distance.
                            int blocks = (int) nearestDist;
                            boolean withinPlayerRange = nearestDist < Double.MAX_VALUE
                                && blocks <= simDistanceBlocks;

                            StringBuilder why = new StringBuilder();
                            why.append(entityTicking ? "ONLINE" : "offline").append(": ");
                            // A VillageChunkLoader hold takes precedence, so no distance details
                            // are reported for a held center even when players are near.
                            if (held) {
                                why.append("active battle/build chunk-hold (VillageChunkLoader)");
                            } else if (nearestDist < Double.MAX_VALUE) {
                                why.append(blocks).append(" blocks from nearest player, ")
                                   .append("simulation distance ").append(simDistanceBlocks).append(" blocks");
                                // The sub-cases are ordered: ticking and in range; ticking but out
                                // of range, where other loaders are looked up; not ticking though
                                // in range; not ticking and out of range.
                                if (entityTicking && withinPlayerRange) {
                                    why.append(" (within range)");
                                } else if (entityTicking) {
                                    // Entity-ticking while no player is within simulation distance:
                                    // some other loader holds the chunk.
                                    why.append(" (ticking despite distance - held by another loader");
                                    // Null when no player-owned recruits are within 48 blocks,
                                    // leaving only the generic wording.
                                    String holder = describeNearbyCompanionHolder(level, center);
                                    if (holder != null) {
                                        why.append(": ").append(holder);
                                    }
                                    // Vanilla force-loads and persisted Forge tickets on this chunk
                                    String tickets = describePersistedTickets(level, chunk);
                                    if (tickets != null) {
                                        why.append("; ").append(tickets);
                                    }
                                    why.append(")");
                                } else if (blocks <= simDistanceBlocks) {
                                    // Within range but not entity-ticking
                                    why.append(" (should be in range - chunk state may be catching up)");
                                } else {
                                    why.append(" (beyond simulation distance)");
                                }
                            } else {
                                why.append("no players online");
                            }
                            // The chunk-loaded state is appended for every center, independent of
                            // the ticking diagnosis.
                            why.append(chunkLoaded ? " | chunk loaded (view distance)" : " | chunk not loaded");

                            // The line must start with "[x, y, z] " followed by "ONLINE:" or
                            // "offline:", because the display loop parses that prefix to pick the
                            // color.
                            centerReasons.add("[" + center.m_123341_() + ", " + center.m_123342_() + ", " + center.m_123343_() + "] " + why);

                            if (entityTicking) {
                                isLoaded = true;
                            }
                        }

                        // Re-queries entity ticking per center; e.g. 3 centers with 1 ticking
                        // gives "1/3 center(s) within simulation distance (160 blocks)". The count
                        // covers ticking centers whatever keeps them ticking.
                        long onlineCenters = centers.stream().filter(level::m_143340_).count();
                        loadReason = onlineCenters + "/" + centers.size()
                            + " center(s) within simulation distance (" + simDistanceBlocks + " blocks)";
                    }
                    
                    // The point values are copied from the faction while the lock is still held.
                    VillageInfo info = new VillageInfo(
                        factionID,
                        centers,
                        populationCount,
                        faction.economyPoints,
                        faction.expansionPoints,
                        faction.constructionPoints,
                        getMaterialsString(faction),
                        isLoaded,
                        loadReason,
                        centerReasons
                    );
                    
                    villages.put(factionID, info);
                }
            }
        }
        
        // Display results
        if (villages.isEmpty()) {
            // An empty report still returns the success value.
            src.m_288197_(() -> Component.m_237113_("§7No villages found"), false);
            return 1;
        }
        
        // Summary stats
        int[] totals = { 0, 0, 0 }; // [total, totalPop, totalEcon]
        
        // Totals live in an array because the footer lambda needs an effectively final variable
        // while this loop keeps adding to it; totals[2] sums treasury points as an int.
        for (VillageInfo info : villages.values()) {
            totals[0]++;
            totals[1] += info.populationCount;
            totals[2] += info.economyPoints;
            
            // Build status line
            String status = info.isLoaded ? "§a✓ ONLINE" : "§c✗ OFFLINE";
            // e.g. "village_oak_center_1" becomes "oak @ 1"; replace changes every occurrence, not
            // just a prefix.
            String villageName = info.factionID.replace("village_", "").replace("_center_", " @ ");
            
            // status and villageName are new variables each iteration, so each lambda captures its
            // own village's values.
            src.m_288197_(() -> Component.m_237113_(status + " §f" + villageName), false);

            // Per-center diagnosis - which centers are ticking and why (player distance vs
            // simulation distance). This distinguishes the individual centers, which the
            // aggregate "X/N" hides.
            for (String centerReason : info.centerReasons) {
                // Reads the "[x, y, z] ONLINE:" prefix written during collection; lines with
                // lowercase "offline:" get red.
                boolean centerOnline = centerReason.startsWith("[") && centerReason.contains("] ONLINE:");
                String color = centerOnline ? "§a" : "§c";
                src.m_288197_(() -> Component.m_237113_("  §7Center " + color + centerReason), false);
            }

            // Stats
            src.m_288197_(() -> Component.m_237113_(
                "  §7Population: §f" + info.populationCount + " §7| " +
                "Treasury: §f" + info.economyPoints + " §7| " +
                "Expansion: §f" + info.expansionPoints + " §7| " +
                "Construction: §f" + info.constructionPoints
            ), false);
            
            // Materials
            if (!info.materialsString.isEmpty()) {
                // Skipped when getMaterialsString found no positive amounts and returned an empty
                // string.
                src.m_288197_(() -> Component.m_237113_(
                    "  §7Materials: " + info.materialsString
                ), false);
            }
            
            // Load reason; detail lines in the loop above already carry per-center state
            src.m_288197_(() -> Component.m_237113_("  §8" + info.loadReason), false);
            
            src.m_288197_(() -> Component.m_237113_("  "), false); // Blank line
        }
        
        // Footer with totals
        src.m_288197_(() -> Component.m_237113_(
            "\u00a7e\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
        ), false);
        
        // Printed once after all villages; totals[0] equals the number of map entries.
        src.m_288197_(() -> Component.m_237113_(
            "§7Total Villages: §f" + totals[0] + " §7| " +
            "Total Population: §f" + totals[1] + " §7| " +
            "Combined Treasury: §f" + totals[2]
        ), false);
        
        return 1;
    }
    
    /**
     * Counts player-owned recruits within 48 blocks of the center, grouped by owner.
     * Returns null when there are none.
     */
    private static String describeNearbyCompanionHolder(ServerLevel level, BlockPos center) {
        AABB area = new AABB(center).m_82400_(48.0);
        // Recruits with no owner or owned by VillageFactionManager.FAKE_OWNER are excluded, so
        // only recruits with a real owner count.
        List<AbstractRecruitEntity> nearby = level.m_6443_(AbstractRecruitEntity.class, area,
            recruit -> recruit.getOwnerUUID() != null && !recruit.getOwnerUUID().equals(VillageFactionManager.FAKE_OWNER));
        if (nearby.isEmpty()) return null;
        // merge counts recruits per owner UUID; HashMap iteration leaves the order of owners in
        // the output unspecified.
        Map<UUID, Integer> byOwner = new HashMap<>();
        for (AbstractRecruitEntity e : nearby) {
            byOwner.merge(e.getOwnerUUID(), 1, Integer::sum);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<UUID, Integer> entry : byOwner.entrySet()) {
            if (sb.length() > 0) sb.append(", ");
            // When the owner is not found in the level, the raw UUID is printed instead, e.g. "2
            // companion(s) of OwnerA, 1 companion(s) of <uuid>".
            net.minecraft.world.entity.player.Player owner = level.m_46003_(entry.getKey());
            String ownerName = owner != null
                ? owner.m_7755_().getString()
                : entry.getKey().toString();
            sb.append(entry.getValue()).append(" companion(s) of ").append(ownerName);
        }
        return sb.toString();
    }
    
    /**
     * Describes vanilla force-loads (/forceload) and persisted Forge entity/block tickets
     * on the chunk, read from the level's forced-chunks save data. Returns null when none exist.
     */
    private static String describePersistedTickets(ServerLevel level, ChunkPos chunk) {
        ForcedChunksSavedData data = level.m_8895_().m_164858_(
            ForcedChunksSavedData::m_151483_, "chunks");
        // Without saved data there is nothing to report.
        if (data == null) return null;
        // This long key is used to probe the vanilla forced set and both ticket trackers.
        long key = chunk.m_45588_();
        List<String> parts = new ArrayList<>();
        if (data.m_46116_().contains(key)) parts.add("vanilla /forceload");
        int entityTickets = countTicketsOn(data.getEntityForcedChunks(), key);
        if (entityTickets > 0) {
            parts.add(entityTickets + " persisted entity chunk ticket(s) - recruits companion"
                + " chunk-loading or a stale village ticket from before disableVillageChunkLoading");
        }
        int blockTickets = countTicketsOn(data.getBlockForcedChunks(), key);
        if (blockTickets > 0) parts.add(blockTickets + " persisted block chunk ticket(s) from some mod");
        // Parts join in a fixed order (vanilla, entity, block), e.g. "vanilla /forceload; 2
        // persisted block chunk ticket(s) from some mod".
        return parts.isEmpty() ? null : String.join("; ", parts);
    }

    /**
     * Counts owner entries, not tickets: each entry whose chunk set holds the key adds one. The
     * ticking and non-ticking maps are checked separately, so an owner listed in both counts
     * twice.
     */
    private static <T extends Comparable<? super T>> int countTicketsOn(
            net.minecraftforge.common.world.ForgeChunkManager.TicketTracker<T> tracker, long chunkKey) {
        int count = 0;
        for (it.unimi.dsi.fastutil.longs.LongSet chunks : tracker.getChunks().values()) {
            if (chunks.contains(chunkKey)) count++;
        }
        for (it.unimi.dsi.fastutil.longs.LongSet chunks : tracker.getTickingChunks().values()) {
            if (chunks.contains(chunkKey)) count++;
        }
        return count;
    }
    
    private static String extractFactionIDFromGroupID(String groupID) {
        if (groupID == null) return null;
        // Keeps the text before the last "_center_", e.g. "village_oak_center_1_center_2" (a group
        // of the split faction "village_oak_center_1") gives "village_oak_center_1". An id without
        // "_center_" comes back whole.
        int i = groupID.lastIndexOf("_center_");
        // Uses lastIndexOf, so an id that begins with "_center_" and has no later occurrence
        // yields an empty string.
        return i >= 0 ? groupID.substring(0, i) : groupID;
    }
    
    private static String getMaterialsString(VillageFaction faction) {
        // Only materials with a positive amount are listed
        StringBuilder sb = new StringBuilder();
        // count only decides whether a separator is needed before the next entry.
        int count = 0;
        
        // Entries print in the iteration order of faction.materials.
        for (Map.Entry<ResourceFamily, Integer> entry : faction.materials.entrySet()) {
            // Zero and negative amounts are both skipped.
            if (entry.getValue() <= 0) continue;
            if (count > 0) sb.append(" §7| ");
            
            String family = entry.getKey().name();
            sb.append("§f").append(family).append(": ").append(entry.getValue());
            count++;
        }
        
        // Empty when no family has a positive amount, which hides the materials line in the
        // report.
        return sb.toString();
    }
    
    /**
     * Holds information about a single village.
     */
    private static class VillageInfo {
        /**
         * Filled once per faction during collection and only read afterwards when printing.
         */
        String factionID;
        List<BlockPos> centers;
        int populationCount;
        int economyPoints;
        int expansionPoints;
        int constructionPoints;
        String materialsString;
        boolean isLoaded;
        String loadReason;
        List<String> centerReasons;
        
        VillageInfo(String factionID, List<BlockPos> centers, int populationCount,
                   int economyPoints, int expansionPoints, int constructionPoints,
                   String materialsString, boolean isLoaded, String loadReason,
                   List<String> centerReasons) {
            this.factionID = factionID;
            this.centers = centers;
            this.populationCount = populationCount;
            this.economyPoints = economyPoints;
            this.expansionPoints = expansionPoints;
            this.constructionPoints = constructionPoints;
            this.materialsString = materialsString;
            this.isLoaded = isLoaded;
            this.loadReason = loadReason;
            this.centerReasons = centerReasons;
        }
    }
}
